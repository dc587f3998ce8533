/*
 * Lists the districts of one city loaded in the background, and turns a tap into a
 * ShippingAddressObject with a fixed province and city plus the tapped district. Depending on the
 * boolean idata extra, the address is either sent to AddMyAddressDetailActivity to be completed or
 * returned to the caller at once. MyAddressAsync stores the load result in baseAreaObject on the
 * worker thread, and onPostExecute reads it on the UI thread to build the adapter. When the detail
 * page returns RESULT_OK, this screen passes RESULT_OK on and closes.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.extend.AreaObjectByExtend;
import com.lanrotix.data.wrap.trade.ShippingAddressObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.ShopBusi;

import java.util.ArrayList;
import java.util.List;

public class AddMyAddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ImageButton btn_back;// 返回按钮

    ListView myAddressList;
    Holder holder;
    /**
     * Serves both as the task code passed to MyAddressAsync and as the request code for the detail
     * page.
     */
    int myAddressAsyncGet = 77774;// 地址接口

    BaseObj<BaseList<AreaObjectByExtend>> baseAreaObject;// 获取地址
    List<AreaObjectByExtend> listAreaObject;// 地址列表
    /**
     * One instance is reused across taps, and each tap overwrites its fields before it is placed
     * in an intent.
     */
    ShippingAddressObject paramaddress = new ShippingAddressObject();// 生成快递地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmyaddress);
        // The idata key is read here as a boolean flag, while the result intents use the same key
        // to carry the address.
        isModifyArea = getIntent().getBooleanExtra(BaseActivity.idata, false);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        findViewById(R.id.titleAction).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.titleName)).setText(R.string.myaddress_add_title);

        myAddressList = (ListView) findViewById(R.id.myAddressList);

        // The district load starts only once, in onCreate.
        new MyAddressAsync().execute(myAddressAsyncGet);
    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so declaring this
     * field below onCreate does not reset the value read there.
     */
    boolean isModifyArea = false;// true时点击某个区域后直接返回所选地址；否则进入地址详情页面

    @Override
    protected void onStart() {
        super.onStart();
        // The listeners are attached in onStart, so they are set again each time the screen
        // becomes visible.
        btn_back.setOnClickListener(this);
        myAddressList.setOnItemClickListener(this);
    }

    /**
     * 点击一些按钮事件
     *
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The province and city always come from fixed resources. The chengdu string is also the
        // query in doInBackground, so the listed districts belong to this city.
        paramaddress.setProvince(res.getString(R.string.sichuan));
        paramaddress.setCity(res.getString(R.string.chengdu));
        // The item is read through the adapter, which holds the list it was built with.
        AreaObjectByExtend areaObjectByExtend = (AreaObjectByExtend) parent.getAdapter().getItem(position);
        paramaddress.setDistrict(areaObjectByExtend.getId());
        // The location is the citytitle prefix followed directly by the district name, with no
        // separator.
        paramaddress.setLocation(res.getString(R.string.myaddress_add_citytitle) + areaObjectByExtend.getName());
        if (!isModifyArea) {
            Intent intent = new Intent(AddMyAddressActivity.this, AddMyAddressDetailActivity.class);
            intent.putExtra(BaseActivity.idata, paramaddress);
            // onActivityResult does not check this request code; it reacts only to resultCode.
            startActivityForResult(intent, myAddressAsyncGet);
        } else {
            Intent myAddressIntent = new Intent();
            myAddressIntent.putExtra(BaseActivity.idata, paramaddress);
            // The caller reads the address from the idata extra.
            setResult(RESULT_OK, myAddressIntent);
            finish();
        }
    }

    class MyAddressAsync extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            dismissProgressDialog();
            if (result == myAddressAsyncGet) {// 获取快递地址
                // A null result or a false status shows a toast. A true status with null data or a
                // null list leaves the list empty with no message.
                if (baseAreaObject == null || !baseAreaObject.getStatus()) {
                    Toast.makeText(getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
                } else {
                    if (baseAreaObject.getData() != null) {
                        listAreaObject = baseAreaObject.getData().getDataList();
                        if (listAreaObject != null) {
                            MyAddressAdapter adapter = new MyAddressAdapter(listAreaObject);
                            myAddressList.setAdapter(adapter);
                        }
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingProgressDialog();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            if (params[0] == myAddressAsyncGet) {// 获取快递地址
                // The field is written on the worker thread and read only in onPostExecute, which
                // AsyncTask runs after doInBackground returns. Returning the code tells
                // onPostExecute which request ran.
                baseAreaObject = (new ShopBusi()).getDistrictList(res.getString(R.string.chengdu));
            }
            return params[0];
        }
    }

    /**
     * 地址适配器
     *
     */

    class MyAddressAdapter extends BaseAdapter {
        List<AreaObjectByExtend> _addressList;
        /**
         * The size is fixed when the adapter is built, so later changes to the list are not
         * reflected in getCount.
         */
        int size = 0;

        public MyAddressAdapter(List<AreaObjectByExtend> addressList) {
            this._addressList = addressList;
            // A null list gives an empty adapter instead of failing in getCount or getItem.
            if (_addressList == null) {
                _addressList = new ArrayList<AreaObjectByExtend>();
            }
            size = _addressList.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int position) {
            return _addressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The activity-level holder is overwritten for each row and is only used inside
                // this call.
                holder = new Holder();
                convertView = getLayoutInflater().inflate(R.layout.activity_addmyaddress_item, parent, false);
                holder.area = (TextView) convertView.findViewById(R.id.area);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.area.setText(_addressList.get(position).getName());
            return convertView;
        }
    }

    /**
     * View holder that is stored as each row's tag.
     */
    class Holder {
        private TextView area;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail page returns RESULT_OK, this screen reports RESULT_OK with no data and
        // closes; on a cancel it stays open. requestCode is not checked.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
