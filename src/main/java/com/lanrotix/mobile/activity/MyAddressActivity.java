/*
 * Lists the user's shipping addresses. MyAddressAsync fetches them through UserBusi.getAddresses
 * into basemyaddresses, and onPostExecute builds the adapter and sets the empty view. The static
 * isNeedReflushData flag is shared with ManagerAddressActivity, which sets it after a successful
 * edit or delete. This activity checks the flag in onStart and onActivityResult to reload the
 * list, and clears it after each load finishes. Tapping a row opens ManagerAddressActivity with
 * that address; the add button opens AddMyAddressActivity for a result.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.trade.ShippingAddressObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.UserBusi;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	ListView myAddressList;
	ImageButton btn_back;
	
	BaseObj<BaseList<ShippingAddressObject>> basemyaddresses;
	/**
	 * Being final and set to a constant, this field counts as a constant expression, so it can be
	 * used as a switch case label in doInBackground.
	 */
	public final int myAddressAsync=77770;
	TextView bottom_tools_addAddress;
	TextView dataEmpty;
	
	/**
	 * The flag is static, so it outlives any single instance and is shared across activities. It
	 * is reset to false whenever a load finishes, whether or not the load succeeded.
	 */
	public static boolean isNeedReflushData=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaddress);
		btn_back = (ImageButton) findViewById(R.id.btn_back);

		findViewById(R.id.titleAction).setVisibility(View.GONE);
		TextView tiltle_name = (TextView) findViewById(R.id.titleName);
		tiltle_name.setText(R.string.myaddress_title);

		myAddressList = (ListView) findViewById(R.id.myAddressList);
		
		bottom_tools_addAddress = (TextView) findViewById(R.id.bottom_tools_addAddress);
		dataEmpty = (TextView) findViewById(R.id.dataEmpty);
		
		new MyAddressAsync().execute(myAddressAsync);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// When this screen comes back into view after ManagerAddressActivity has set the flag and
		// finished, the list is fetched again.
		if (isNeedReflushData)
			new MyAddressAsync().execute(myAddressAsync);
		btn_back.setOnClickListener(this);
		bottom_tools_addAddress.setOnClickListener(this);
		myAddressList.setOnItemClickListener(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();

	}
	

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.bottom_tools_addAddress:
			Intent intent=new Intent(this,AddMyAddressActivity.class);
			// Request code 77770 has the same value as myAddressAsync. onActivityResult ignores
			// both codes and reloads only when the flag is set.
			startActivityForResult(intent, 77770);
			break;
		}
	}

	class Holder { // 优化数据加载，减少findViewById次数
		private TextView customer;
		private TextView customerAddress;
		private TextView isdefault;
	}

	Holder holder;

	class MyAddressAdapter extends BaseAdapter {

		/**
		 * The row count is fixed when the adapter is built, so later changes to the list are not
		 * reflected.
		 */
		int size = 0;

		List<ShippingAddressObject> _addressList;

		public MyAddressAdapter(List<ShippingAddressObject> addressList) {
			_addressList = addressList;
			if (_addressList == null)
				_addressList = new ArrayList<ShippingAddressObject>();
			this.size = _addressList.size();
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
				holder = new Holder();
				convertView = getLayoutInflater().inflate(
						R.layout.activity_myaddress_item, parent, false);
				holder.customer = (TextView) convertView
						.findViewById(R.id.customer);
				holder.customerAddress = (TextView) convertView
						.findViewById(R.id.customerAddress);
				holder.isdefault = (TextView) convertView
						.findViewById(R.id.isdefault);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			ShippingAddressObject addressObject = _addressList.get(position);

			holder.customer.setText(addressObject.getReceiverName());
			// Location and address are joined with no separator, and a null part appears as the
			// text "null".
			String area = addressObject.getLocation() + addressObject.getAddress();
			holder.customerAddress.setText(area);
			if (addressObject.isDefaultAddress())
				holder.isdefault.setVisibility(View.VISIBLE);
			else
				holder.isdefault.setVisibility(View.GONE);
			return convertView;
		}

	}

	class MyAddressAsync extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			
			dismissProgressDialog();
			isNeedReflushData=false;
			// Boolean.TRUE.equals treats a null status as failure without unboxing it.
			if (basemyaddresses != null && Boolean.TRUE.equals(basemyaddresses.getStatus())) {
				MyAddressAdapter adapter=null;
				BaseList<ShippingAddressObject> addressData=basemyaddresses.getData();
				// A null data block gives an empty adapter, while a null list leaves the adapter
				// null. In both cases the ListView shows dataEmpty, because an empty view is
				// displayed for a null or empty adapter.
				if(addressData==null)
					adapter = new MyAddressAdapter(null);
				else{
				   List<ShippingAddressObject> list= addressData.getDataList();
				   if(list!=null)
				    adapter = new MyAddressAdapter(list);
				}
				myAddressList.setAdapter(adapter);
				myAddressList.setEmptyView(dataEmpty);
			} else
				Toast.makeText(getBaseContext(), R.string.message_fail,
						Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			int param = params[0];
			switch (param) {
			case myAddressAsync:
				basemyaddresses = new UserBusi().getAddresses();
				break;
			}
			return params[0];
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// getItem returns the ShippingAddressObject at the tapped position. It is passed as a
		// serializable extra, which ManagerAddressActivity reads back under the same key.
		ShippingAddressObject addressObject=(ShippingAddressObject)((Adapter)arg0.getAdapter()).getItem(arg2);
		Intent intent=new Intent(this,ManagerAddressActivity.class);
		intent.putExtra(idata, addressObject);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A reload happens only if the flag was set while the launched screen was open; the result
		// code is not consulted.
		super.onActivityResult(requestCode, resultCode, data);
		if(isNeedReflushData)
			new MyAddressAsync().execute(myAddressAsync);
	}
	
	
}
