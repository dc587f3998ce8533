/*
 * Shows a confirmation screen for an order passed in the starting Intent, lets the user pick a
 * shipping address and a payment way, then creates the order on the server and opens a payment
 * screen for the created order. One AsyncTask subclass runs two jobs chosen by an integer code:
 * loading the user's addresses and creating the order. The background step stores its result in an
 * activity field and returns the same code, so onPostExecute knows which field to read. onCreate
 * starts the address load, the submit click fills the request fields before starting order
 * creation, and returning from the add-address screen reloads the list.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.Dealfrom;
import com.lanrotix.data.enums.ShippingType;
import com.lanrotix.data.wrap.trade.OrderItemObject;
import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.data.wrap.trade.ShippingAddressObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.list.OrderConfirmCommodityListActivity;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.TextUtil;

import java.util.List;

public class DealActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Job codes passed to MyAddressAsync.execute and returned by doInBackground; onPostExecute
     * compares the result against them to pick its branch.
     */
    private final int myAddressAsync = 63000;
    private final int makedealAsync = 63001;
    /**
     * Request code for the add-address screen; onActivityResult reloads addresses only for this
     * code.
     */
    private final int requestCode = 63003;

    /**
     * Request parameters for order creation; they are filled on the UI thread in onClick just
     * before the task starts and read by doInBackground.
     */
    String poutletId = "";
    String pitems = "";
    String paddressId = "";
    String pshipping = "";
    RelativeLayout commodityList;
    ImageButton btn_back;
    TextView makedeal,bottom_tools_dealAll;
    RadioGroup deal_payWay;
    RadioGroup makedeal_address;
    TextView deal_nodata,makedealAddAddress;
    RelativeLayout makedeal_nodata;
    FrameLayout makedealbottom;
    ScrollView paycontent;
    /**
     * Payment radio id captured at submit time; onPostExecute later uses the same value to choose
     * the payment screen, so it must not change while the request runs.
     */
    int radioid = R.id.deal_payOnline;

    TextView deal_Money;

    OrderObject orderObject;

    /**
     * Task results, written on the background thread and read in onPostExecute; each stays null
     * until its call has returned once.
     */
    BaseObj<BaseList<ShippingAddressObject>> basemyaddresses;
    BaseObj<OrderObject> baseOrderObject;

    String where = null;    //来源标识，传给在线支付界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makedeal);
        // The order extra is required, since its price is read a few lines below without a null
        // check.
        orderObject = (OrderObject) getIntent().getSerializableExtra(idata);
        where = getIntent().getStringExtra(from);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        findViewById(R.id.titleAction).setVisibility(View.GONE);
        TextView mTitle = (TextView) findViewById(R.id.titleName);
        mTitle.setText(R.string.deal_title);
        makedeal = (TextView) findViewById(R.id.bottom_tools_makedeal);
        bottom_tools_dealAll=(TextView)findViewById(R.id.bottom_tools_dealAll);
        deal_Money = (TextView) findViewById(R.id.deal_Money);
        commodityList = (RelativeLayout) findViewById(R.id.CommodityList);
        deal_payWay = (RadioGroup) findViewById(R.id.deal_payWay);
        makedeal_address = (RadioGroup) findViewById(R.id.makedeal_address);

        String money = TextUtil.getNumberString(orderObject.getPrice());
        deal_Money.setText(res.getString(R.string.deal_allmoney, money));
  
        String begin = res.getString(R.string.deal_allpaymoney, money);
        // Colours the text from just after the full-width colon to the end; if the formatted
        // string had no such colon, indexOf gives -1, the start becomes 0 and the whole string is
        // coloured.
        bottom_tools_dealAll.setText(TextUtil.getSpannableStr(begin, R.color.color_e61456, res, begin.indexOf("：")+1, begin.length()));
        
        makedealbottom = (FrameLayout) findViewById(R.id.makedealbottom);
        paycontent = (ScrollView) findViewById(R.id.paycontent);
        makedeal_nodata = (RelativeLayout) findViewById(R.id.makedeal_nodata);
        deal_nodata = (TextView) findViewById(R.id.deal_nodata);
        makedealAddAddress = (TextView) findViewById(R.id.makedealAddAddress);
        // First address load; the list, the no-data panel and the bottom bar get their visibility
        // when this finishes.
        new MyAddressAsync().execute(myAddressAsync);
    }

    @Override
    protected void onStart() {
        super.onStart();
        btn_back.setOnClickListener(this);
        makedeal.setOnClickListener(this);
        commodityList.setOnClickListener(this);
        deal_nodata.setOnClickListener(this);
        makedealAddAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        RadioButton radioButton;
        int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.bottom_tools_makedeal:
                // Read here rather than on each radio change, so the payment way sent is whatever
                // is checked at the moment of submitting.
                radioid = deal_payWay.getCheckedRadioButtonId();
                poutletId = orderObject.getOutletId();
                // Builds items as id_itemId_skuId_amount joined by commas, with a null sku written
                // as empty; for example items (5,12,null,2) and (6,13,7,1) give
                // "5_12__2,6_13_7_1". A null or empty item list gives an empty string.
                StringBuffer sb = new StringBuffer();
                if (orderObject.getItems() != null && orderObject.getItems().size() > 0) {
                    List<OrderItemObject> listorder = orderObject.getItems();
                    for (int i = 0; i < listorder.size(); i++) {
                        OrderItemObject order = listorder.get(i);
                        if (i > 0) {
                            sb.append(",");
                            sb.append(order.getId());
                            sb.append("_");
                            sb.append(order.getItemId());
                            sb.append("_");
                            sb.append(order.getSkuId() == null ? "" : order.getSkuId());
                            sb.append("_");
                            sb.append(order.getAmount());
                        } else {
                            sb.append(order.getId());
                            sb.append("_");
                            sb.append(order.getItemId());
                            sb.append("_");
                            sb.append(order.getSkuId() == null ? "" : order.getSkuId());
                            sb.append("_");
                            sb.append(order.getAmount());
                        }
                    }
                }
                pitems = sb.toString();
                int checkid = makedeal_address.getCheckedRadioButtonId();
                radioButton = (RadioButton) makedeal_address.findViewById(checkid);
                // The tag holds the address id set when the radio buttons were built from the
                // address list. A checked button exists whenever the list was non-empty, because
                // the first or default address is pre-checked; after a failed load there is none.
                if (radioButton == null) {
                    Toast.makeText(getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
                    break;
                }
                paddressId = radioButton.getTag().toString();
                // Maps the payment choice to a shipping type; an unchecked group (-1) or other id
                // leaves pshipping at its previous value, which is empty on the first submit.
                switch (radioid) {
                    case R.id.deal_payOnline:
                        pshipping = ShippingType.EXPRESS_DELIVERY.toString();
                        break;
                    case R.id.deal_pay2Shop:
                        pshipping = ShippingType.COLLECT_GOODS.toString();
                        break;
                    case R.id.deal_payoffline:
                        pshipping = ShippingType.CASH_ON_DELIVERY.toString();
                        break;
                }
                // Blocks a second submit while the request runs; only the failure branch in
                // onPostExecute makes it clickable again, since success finishes the activity.
                makedeal.setClickable(false);
                new MyAddressAsync().execute(makedealAsync);
                break;
            case R.id.CommodityList:
                Intent intent=new Intent(this, OrderConfirmCommodityListActivity.class);
                intent.putExtra(idata, orderObject);
                startActivity(intent);
                break;
            case R.id.deal_nodata:
            case R.id.makedealAddAddress:
                Intent addAddressIntent = new Intent(this, AddMyAddressActivity.class);
                // The result code is not checked, so backing out of the add-address screen also
                // triggers a reload.
                startActivityForResult(addAddressIntent, requestCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so the field is reached through this.
        if (requestCode == this.requestCode) {
            new MyAddressAsync().execute(myAddressAsync);
        }
    }

    /**
     * Despite its name, this task handles both address loading and order creation, selected by the
     * integer passed to execute.
     */
    class MyAddressAsync extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Dismissed for both jobs and for both success and failure.
            dismissProgressDialog();
            if (myAddressAsync == result) {
                // Cleared before rebuilding so a reload after adding an address does not duplicate
                // buttons; after a failed load the group stays empty.
                makedeal_address.removeAllViews();
                // A successful status with null data clears the buttons and shows neither the list
                // nor a failure toast.
                if (basemyaddresses != null && basemyaddresses.getStatus()) {
                    BaseList<ShippingAddressObject> blsao = basemyaddresses.getData();
                    if (blsao != null) {
                        List<ShippingAddressObject> list = blsao.getDataList();
                        if (list != null && list.size() > 0) {
                            makedeal_nodata.setVisibility(View.GONE);
                            makedealbottom.setVisibility(View.VISIBLE);
                            paycontent.setVisibility(View.VISIBLE);
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                ShippingAddressObject areaObject = list.get(i);
                                StringBuilder stringb = new StringBuilder();
                                if (areaObject.getReceiverName() != null) {
                                    stringb.append(areaObject.getReceiverName());
                                    stringb.append("  ");
                                }
                                String telphone = null;
                                // Mobile wins over telephone when both are non-empty; empty
                                // strings are treated like null, and with neither set no phone is
                                // shown.
                                if (areaObject.getTelephone() != null && !"".equalsIgnoreCase(areaObject.getTelephone())) {
                                    telphone = areaObject.getTelephone();
                                }
                                if (areaObject.getMobile() != null && !"".equalsIgnoreCase(areaObject.getMobile())) {
                                    telphone = areaObject.getMobile();
                                }
                                if (telphone != null) {
                                    stringb.append(telphone);
                                    stringb.append("  ");
                                }
                                RadioButton view = (RadioButton) getLayoutInflater().inflate(R.layout.activity_makedeal_address, null);
                                view.setText(stringb + areaObject.getLocation() + areaObject.getAddress());
                                // The tag holds the address id that onClick sends as paddressId.
                                view.setTag(areaObject.getId());
                                // Ids are the list indexes 0 to size-1, giving each button in the
                                // group a distinct id.
                                view.setId(i);
                                // RadioGroup keeps one checked child, and the last checked button
                                // added wins: the last address flagged as default, or the first
                                // address when none is flagged.
                                if (i == 0) {
                                    view.setChecked(true);
                                }
                                if (areaObject.isDefaultAddress()) {
                                    view.setChecked(true);
                                }
                                makedeal_address.addView(view);
                            }
                        } else {
                            makedeal_nodata.setVisibility(View.VISIBLE);
                            paycontent.setVisibility(View.GONE);
                            makedealbottom.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
                }
            }
            if (result == makedealAsync) {
                // Success needs a response, a true status and order data; anything else re-enables
                // the submit button.
                if (baseOrderObject != null && baseOrderObject.getData() != null && baseOrderObject.getStatus()) {
                    // The server-created order replaces the one from the Intent, so the payment
                    // screen gets the created order.
                    orderObject = baseOrderObject.getData();
                    Intent intent;
                    // Only the online payment screen receives the source flag; the other two get
                    // just the order.
                    switch (radioid) {
                        case R.id.deal_payOnline:
                            intent = new Intent(DealActivity.this, PayonlineActivity.class);
                            intent.putExtra(from, where);
                            intent.putExtra(idata, orderObject);
                            startActivity(intent);
                            break;
                        case R.id.deal_pay2Shop:
                            intent = new Intent(DealActivity.this, Pay2ShopActivity.class);
                            intent.putExtra(idata, orderObject);
                            startActivity(intent);
                            break;
                        case R.id.deal_payoffline:
                            intent = new Intent(DealActivity.this, PayofflineActivity.class);
                            intent.putExtra(idata, orderObject);
                            startActivity(intent);
                            break;
                    }
                    // Finishes after launching the payment screen, so going back from it does not
                    // return to this confirmation screen.
                    finish();
                } else {
                    makedeal.setClickable(true);
                    // A response with a false status shows the server's description; a missing
                    // response, or a true status without data, shows the generic failure message.
                    if (baseOrderObject != null && !baseOrderObject.getStatus()) {
                    	Toast.makeText(getBaseContext(), "" + baseOrderObject.getDescription(), Toast.LENGTH_SHORT).show();
                    } else {
                    	Toast.makeText(getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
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
            // The job code is returned unchanged so onPostExecute knows which result field was
            // filled.
            int param = params[0];
            switch (param) {
                case myAddressAsync:
                    basemyaddresses = new UserBusi().getAddresses();
                    break;
                case makedealAsync:
                    // The deal source is always sent as the CART value, together with the fields
                    // prepared in onClick.
                    baseOrderObject = new UserBusi().orderCreate(poutletId, Dealfrom.CART.toString(), pitems, paddressId, pshipping);
                    break;
            }
            return param;
        }
    }
}
