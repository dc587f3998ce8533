/*
 * Builds an order confirmation screen for one commodity, loads the user's shipping addresses into
 * a radio group and submits the order. A single inner AsyncTask handles both network calls: the
 * integer passed to execute picks the call in doInBackground, the result lands in an activity
 * field, and onPostExecute uses the same integer to either rebuild the address list or open the
 * payment screen for the chosen pay option. onClick must fill the request fields before the submit
 * task starts, because doInBackground reads them. For top-up commodities the phone number is typed
 * in and checked against a pattern; otherwise the number passed in the intent is sent.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.CommodityType;
import com.lanrotix.data.enums.Dealfrom;
import com.lanrotix.data.enums.ShippingType;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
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

/**
 * 该页面用于
 * 1、显示提交订单页面，供用户确认订单信息
 * 2、订单确认后，提交订单
 * 3、若为充值卡相关订单，则提交的时候，需要检查电话号码是否有效
 */
public class DealPhoneActivity extends BaseActivity implements View.OnClickListener {

	TextView bottom_tools_dealAll, deal_Money, deal_nodata, makedeal;

	/** 返回 **/
	ImageButton btn_back;

	/**
	 * Compared with CommodityType.CARD_TOP_UP.name() in onCreate to decide which phone views are
	 * bound and shown.
	 */
	String cardType;
	EditText cashcardNo;// 充值卡相关，手机号码
	LinearLayout cashcardNo_rl;
	/**
	 * cashcardNo, cashcardNo_rl and cashcardtips are bound only for top-up orders and
	 * deal_checkdealNo only for other orders, so each stays null in the other case.
	 */
	TextView cashcardtips, deal_checkdealNo;

	NewCommodityObjectByDetail commodity;
	RelativeLayout commodityList, makedeal_nodata;

	RadioGroup deal_payWay, makedeal_address;

	/** 该页面信息 加载异常的时候的处理 **/
	FrameLayout makedealbottom;
	ScrollView paycontent;
	TextView makedealAddAddress;

	/**
	 * 当为充值卡相关的订单时，该号码为需要充值的手机号码，供用户显示以及修改；否则为后台传递过来的号码
	 */
	String phoneNo;

	BaseObj<OrderObject> baseOrderObject;
	BaseObj<BaseList<ShippingAddressObject>> basemyaddresses;
	/**
	 * Task selectors passed to MyAddressAsync.execute; doInBackground returns the same value so
	 * onPostExecute knows which result field to read. As final fields with constant values they
	 * can serve as switch case labels.
	 */
	private final int myAddressAsync = 63000, makedealAsync = 63001;
	OrderObject orderObject;
	/**
	 * Request code for AddMyAddressActivity; any return under this code reloads the address list.
	 */
	private final int requestCode = 63003;
	/**
	 * Parameters for orderCreatecard, assigned in onClick just before the submit task runs and
	 * read on the background thread.
	 */
	String poutletId = "", pitems = "", paddressId = "", pshipping = "",
			pext = "";
	/**
	 * Pay option read at submit time; onPostExecute switches on it again to pick the payment
	 * screen, so it must not change while the request is in flight.
	 */
	int radioid = R.id.deal_payOnline;
	String where = null;
	OutletObject outletObject = null;

	// 手机号码的正则表达式
	String repxUnionMobile = "^1(30|31|32|45|55|56|85|86)\\d{8}$";// 联通号；

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_makedeal_phone);

		// 从上个页面传递过来的数据
		commodity = (NewCommodityObjectByDetail) getIntent()
				.getSerializableExtra(idata);
		phoneNo = getIntent().getStringExtra("phoneNo");
		outletObject = (OutletObject) getIntent().getSerializableExtra(
				"outlet");

		// commodity comes straight from the intent and is dereferenced here, so the caller must
		// always supply it.
		cardType = commodity.getCommodityType();

		// 判断是从那个页面过来的
		where = getIntent().getStringExtra(from);

		btn_back = (ImageButton) findViewById(R.id.btn_back);
		findViewById(R.id.titleAction).setVisibility(View.GONE);// 不显示设置
		((TextView) findViewById(R.id.titleName))
				.setText(R.string.deal_title);// 设置页面标题
		makedeal = (TextView) findViewById(R.id.bottom_tools_makedeal);// 底部 直接支付
		bottom_tools_dealAll = (TextView) findViewById(R.id.bottom_tools_dealAll);
		// 订单总额
		deal_Money = (TextView) findViewById(R.id.deal_Money);
		commodityList = (RelativeLayout) findViewById(R.id.CommodityList);
		deal_payWay = (RadioGroup) findViewById(R.id.deal_payWay);
		makedeal_address = (RadioGroup) findViewById(R.id.makedeal_address);
		// 金额
		String money = TextUtil.getNumberString(commodity.getSalePrice());
		deal_Money.setText(res.getString(R.string.deal_allmoney, money));
		// The highlight span runs from just after the full-width colon to the end, so only the
		// amount is coloured; if the string has no colon, indexOf gives -1 and the span starts at
		// 0.
		String begin = res.getString(R.string.deal_allpaymoney, money);
		bottom_tools_dealAll.setText(TextUtil.getSpannableStr(begin,
				R.color.color_e61456, res, begin.indexOf("：") + 1,
				begin.length()));

		// 异常
		makedealbottom = (FrameLayout) findViewById(R.id.makedealbottom);
		paycontent = (ScrollView) findViewById(R.id.paycontent);
		makedeal_nodata = (RelativeLayout) findViewById(R.id.makedeal_nodata);
		deal_nodata = (TextView) findViewById(R.id.deal_nodata);
		makedealAddAddress = (TextView) findViewById(R.id.makedealAddAddress);

		// 当为充值卡相关的时候，显示相关信息
		if (CommodityType.CARD_TOP_UP.name().equals(cardType)) {
			cashcardNo_rl = (LinearLayout) findViewById(R.id.cashcardNo_rl);
			cashcardNo = (EditText) findViewById(R.id.cashcardNo);
			cashcardtips = (TextView) findViewById(R.id.cashcardtips);
			cashcardNo_rl.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the tip's space reserved, so showing it later does
			// not shift the layout.
			cashcardtips.setVisibility(View.INVISIBLE);
		} else {
			deal_checkdealNo = (TextView) findViewById(R.id.deal_checkdealNo);
			deal_checkdealNo.setVisibility(View.VISIBLE);
			deal_checkdealNo.setText(getString(R.string.deal_checkdealNo,
					phoneNo));
		}
		// First address load; the same task is run again after returning from the add-address
		// screen.
		new MyAddressAsync().execute(myAddressAsync);// 获取我的地址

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
		switch (v.getId()) {
		// The empty-state text and the add-address link both open the add-address screen under
		// requestCode.
		case R.id.deal_nodata:
		case R.id.makedealAddAddress:// 添加地址
			Intent addAddress = new Intent(DealPhoneActivity.this,
					AddMyAddressActivity.class);
			startActivityForResult(addAddress, requestCode);
			break;
		case R.id.CommodityList:
			// 进入商品详情列表页面
			Intent intent = new Intent(DealPhoneActivity.this,
					OrderConfirmCommodityListActivity.class);
			intent.putExtra(idata, commodity);
			intent.putExtra("outlet", outletObject);
			startActivity(intent);
			break;
		case R.id.bottom_tools_makedeal:
			radioid = deal_payWay.getCheckedRadioButtonId();
			poutletId = commodity.getOutletId();
			// For top-up orders, an empty box shows the tip with its layout text and a
			// non-matching number shows the error text; both return before any request is made.
			if (CommodityType.CARD_TOP_UP.name().equalsIgnoreCase(
					commodity.getCommodityType())) {
				// 充值卡，需要改号码
				phoneNo = cashcardNo.getText().toString().trim();
				if ("".equalsIgnoreCase(phoneNo)) {
					cashcardtips.setVisibility(View.VISIBLE);
					return;
				} else if (!phoneNo.matches(repxUnionMobile)) {
					cashcardtips.setVisibility(View.VISIBLE);
					cashcardtips.setText(R.string.deal_cashcardtips_errorNo);
					return;
				}
				// For example, number 13012345678 gives pext "CHARGE_13012345678"; other orders
				// send "SELECT_" plus the number from the intent.
				pext = "CHARGE_" + phoneNo;
			} else {
				pext = "SELECT_" + phoneNo;// 1.检查电话号码是否有效，2.是否在业务请求时，检查
			}
			// pitems is the commodity id, two underscores and "1"; id 42 gives "42__1".
			StringBuffer sbBuffer = new StringBuffer();
			sbBuffer.append(commodity.getId());
			sbBuffer.append("_");
			sbBuffer.append("_");
			sbBuffer.append("1");
			pitems = sbBuffer.toString();

			/***** 地址 ******/
			int checkid = makedeal_address.getCheckedRadioButtonId();
			RadioButton radioButton = (RadioButton) makedeal_address
					.findViewById(checkid);
			if (null == radioButton) {
				Toast.makeText(DealPhoneActivity.this.getBaseContext(),
						R.string.message_fail, Toast.LENGTH_SHORT).show();
				return;
			}
			// The tag holds the address id set when the list was built; the view id is only the
			// list index.
			paddressId = radioButton.getTag().toString();

			/***** 支付方式 ******/
			switch (radioid) {
			case R.id.deal_payOnline:
				pshipping = ShippingType.EXPRESS_DELIVERY.toString();// 快递
				break;
			case R.id.deal_pay2Shop:
				pshipping = ShippingType.COLLECT_GOODS.toString();// 到门店取货
				break;
			case R.id.deal_payoffline:
				pshipping = ShippingType.CASH_ON_DELIVERY.toString();// 货到付款（线下付款）
				break;
			}

			// 提交订单
			makedeal.setClickable(false);
			new MyAddressAsync().execute(makedealAsync);
			break;
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so the list reloads even if the user backs out without adding
		// an address.
		if (requestCode == this.requestCode) {// 重新获取我的地址
			new MyAddressAsync().execute(myAddressAsync);

		}

	}

	/**
	 * Runs either the address fetch or the order creation, chosen by the integer passed to
	 * execute, and shows a progress dialog around it.
	 */
	class MyAddressAsync extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			if (myAddressAsync == result) {
				// Clears the old buttons so a reload does not append duplicates.
				makedeal_address.removeAllViews();// 移除所有的子View
				// A failed status shows a toast, while a successful reply with null data leaves
				// the list empty and changes no visibility.
				if (null != basemyaddresses && basemyaddresses.getStatus()) {
					BaseList<ShippingAddressObject> blsao = basemyaddresses
							.getData();
					if (null != blsao) {
						List<ShippingAddressObject> list = blsao.getDataList();
						if (null != list && list.size() > 0) {
							makedeal_nodata.setVisibility(View.GONE);
							makedealbottom.setVisibility(View.VISIBLE);
							paycontent.setVisibility(View.VISIBLE);
							int size = list.size();
							for (int i = 0; i < size; i++) {
								ShippingAddressObject areaObject = list.get(i);
								StringBuilder stringb = new StringBuilder();
								if (null != areaObject.getReceiverName()) {
									stringb.append(areaObject
											.getReceiverName());
									stringb.append("  ");
								}
								String telphone = null;
								if (null != areaObject.getTelephone()
										&& !""
												.equalsIgnoreCase(areaObject
														.getTelephone())) {
									telphone = areaObject.getTelephone();
								}
								// When both numbers are non-empty the mobile number overwrites the
								// telephone, so mobile is shown first.
								if (null != areaObject.getMobile()
										&& !""
												.equalsIgnoreCase(areaObject
														.getMobile())) {
									telphone = areaObject.getMobile();
								}
								if (null != telphone) {
									stringb.append(telphone);
									stringb.append("  ");
								}
								RadioButton view = (RadioButton) getLayoutInflater()
										.inflate(
												R.layout.activity_makedeal_address,
												null);
								view.setText(stringb
										+ areaObject.getLocation()
										+ areaObject.getAddress());
								view.setTag(areaObject.getId());
								// Ids are list indexes 0..n-1, which onClick uses to find the
								// checked button within the group.
								view.setId(i);
								if (i == 0) // 默认第一个
									view.setChecked(true);

								// RadioGroup keeps one checked child, so a later checked button
								// unchecks the first; with several default addresses the last one
								// wins.
								if (areaObject.isDefaultAddress()) {// 设置默认
									view.setChecked(true);
								}
								makedeal_address.addView(view);
							}
						} else {// 无地址信息
							makedeal_nodata.setVisibility(View.VISIBLE);
							paycontent.setVisibility(View.GONE);
							makedealbottom.setVisibility(View.GONE);
						}
					}
				} else {
					Toast.makeText(DealPhoneActivity.this.getBaseContext(),
							R.string.message_fail, Toast.LENGTH_SHORT).show();
				}
			}

			// result is unboxed for the comparison, so a null result would throw here.
			if (result == makedealAsync) {
				// 提交订单
				if (null != baseOrderObject && null != baseOrderObject.getData()
						&& baseOrderObject.getStatus()) {
					orderObject = baseOrderObject.getData();
					switch (radioid) {
					case R.id.deal_payOnline:// 在线支付
						Intent intentpayOnline = new Intent(
								DealPhoneActivity.this, PayonlineActivity.class);
						intentpayOnline.putExtra(from, where);
						intentpayOnline.putExtra(idata, orderObject);
						startActivity(intentpayOnline);
						break;
					case R.id.deal_pay2Shop:// 到店付款
						Intent intentpay2Shop = new Intent(
								DealPhoneActivity.this, Pay2ShopActivity.class);
						intentpay2Shop.putExtra(idata, orderObject);
						startActivity(intentpay2Shop);
						break;
					case R.id.deal_payoffline:// 货到付款
						Intent intentpayoffline = new Intent(
								DealPhoneActivity.this,
								PayofflineActivity.class);
						intentpayoffline.putExtra(idata, orderObject);
						startActivity(intentpayoffline);
						break;
					default:
						break;

					}
					// Leaves this screen once the payment screen starts, telling the caller the
					// order was created.
					setResult(RESULT_OK);
					finish();
				} else {// 订单提交失败
					makedeal.setClickable(true);
					// A reply with a failed status shows the server's description; a null reply or
					// one with null data shows the generic failure message.
					if (null != baseOrderObject
							&& !baseOrderObject.getStatus()) {
						Toast.makeText(
								DealPhoneActivity.this.getBaseContext(),
								baseOrderObject.getDescription() + "",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(DealPhoneActivity.this.getBaseContext(),
								R.string.message_fail, Toast.LENGTH_SHORT)
								.show();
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
			int param = params[0];

			switch (param) {
			case myAddressAsync:// 获取我的地址信息
				// Each run uses a new UserBusi and stores its reply in an activity field that
				// onPostExecute reads on the UI thread.
				basemyaddresses = new UserBusi().getAddresses();

				break;
			case makedealAsync:// 订单生成
				baseOrderObject = new UserBusi().orderCreatecard(poutletId,
						Dealfrom.ITEM_DETAIL.toString(), pitems, paddressId,
						pshipping, pext);
				break;
			}
			// Returning the selector lets onPostExecute tell which field was filled.
			return param;
		}

	}
}
