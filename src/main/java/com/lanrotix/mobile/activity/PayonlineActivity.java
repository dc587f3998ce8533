/*
 * Payment page for an order passed under idata. It shows the amount, order number, account and
 * item names. On confirm it fetches a payment sign in a background task for the chosen option and
 * hands it to that option's payment call. The union option passes the sign to PayBusi.pay, and
 * onActivityResult handles replies that carry an xml extra. The AliPay option runs AliPay.pay on a
 * worker thread and posts success to mHandler. Both routes go to the shopping cart when the "from"
 * extra is "shoppingcar" and to the order list otherwise, and surePay stays disabled while an
 * attempt is running.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.Result;
import com.alipay.android.app.sdk.AliPay;
import com.lanrotix.data.enums.OrderType;
import com.lanrotix.data.wrap.AliPayObject;
import com.lanrotix.data.wrap.PayObject;
import com.lanrotix.data.wrap.trade.OrderItemObject;
import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.list.MyOrderListActivity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Order;
import com.lanrotix.mobile.model.PayResult;
import com.lanrotix.mobile.model.busi.PayBusi;
import com.lanrotix.mobile.model.busi.PayHelper;
import com.lanrotix.mobile.util.TextUtil;
import com.lanrotix.mobile.util.XMLHelper;

import java.io.ByteArrayInputStream;
import java.util.List;

public class PayonlineActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Message codes read by mHandler.what.
	 */
	private final static int RQF_PAY = 1;
	private final static int RQF_LOGIN = 2;
	ImageButton btn_back;
	TextView surePay;
	TextView pay_dealMoney;
	TextView pay_orderNo;
	TextView pay_accountInfo;
	RadioGroup pay_way;
	TextView pay2shopTips;
	LinearLayout pay_commodityName;
	/**
	 * Task codes passed to MyPayAsync; doInBackground returns the code so onPostExecute knows
	 * which route ran.
	 */
	private final int paygetSignAsync = 63002;
	private final int paygaliSignAsync = 63003;
	/**
	 * Sign replies written by doInBackground and read by onPostExecute.
	 */
	BaseObj<PayObject> basepay = null;
	OrderObject orderObject = null;
	String where = "";
	BaseObj<AliPayObject> basealipay = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_online);

		orderObject = (OrderObject) getIntent().getSerializableExtra(idata);
		where = getIntent().getStringExtra(from);
		btn_back = (ImageButton) this.findViewById(R.id.btn_back);
		this.findViewById(R.id.titleAction).setVisibility(View.GONE);
		((TextView) this.findViewById(R.id.titleName))
				.setText(R.string.pay_online_title);

		surePay = (TextView) this.findViewById(R.id.bottom_tools_addAddress);
		surePay.setText(R.string.pay_sure);

		pay_dealMoney = (TextView) this.findViewById(R.id.pay_dealMoney);
		String begin = res.getString(R.string.pay_dealMoney,
				TextUtil.getNumberString(Float.valueOf(orderObject.getPrice())));
		// Colours the text after the full-width colon. If there is no colon, indexOf returns -1,
		// so the span starts at 0 and the whole string is coloured.
		pay_dealMoney.setText(TextUtil.getSpannableStr(begin,R.color.color_e61456, res,
				begin.indexOf("：") + 1, begin.length()));

		pay_orderNo = (TextView) this.findViewById(R.id.pay_orderNo);
		pay_orderNo.setText(res.getString(R.string.pay_orderNo,
				orderObject.getOrderNo()));

		pay_accountInfo = (TextView) this.findViewById(R.id.pay_accountInfo);
		pay2shopTips = (TextView) this.findViewById(R.id.pay2shopTips);
		pay_way = (RadioGroup) this.findViewById(R.id.pay_way);

		// The account line is filled only when logged-in user data is present.
		if (MyApp.userinfo != null && MyApp.userinfo.getData() != null) {
			String accountName = res.getString(R.string.pay_accountInfo,
					MyApp.userinfo.getData().getLoginId());
			pay_accountInfo.setText(TextUtil.getSpannableStr(accountName, R.color.color_5a5a5a,
					res, accountName.indexOf("：") + 1, accountName.length()));
		}

		// CHARGE orders get a different tip text; all other orders keep the layout's default.
		if(orderObject.getExt()!=null && OrderType.CHARGE.name().equalsIgnoreCase(orderObject.getExt().getName())){
			pay2shopTips.setText(R.string.pay2shopTipscash);
		}
		
		pay_commodityName = (LinearLayout) this
				.findViewById(R.id.pay_commodityName);
		List<OrderItemObject> itemObjects = orderObject.getItems();
		int size = itemObjects.size();
		// One inflated TextView per item, inserted at index i so the list keeps item order.
		for (int i = 0; i < size; i++) {
			TextView commodityName = (TextView) getLayoutInflater().inflate(
					R.layout.activity_pay_online_item, null);
			commodityName.setText(itemObjects.get(i).getItemName());
			pay_commodityName.addView(commodityName, i);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		btn_back.setOnClickListener(this);
		surePay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.bottom_tools_addAddress:
			// Disabled to block a second submission; only the failure paths in MyPayAsync and the
			// AliPay thread enable it again.
			surePay.setClickable(false);
			if (pay_way.getCheckedRadioButtonId() == R.id.pay_way_union) {
				new MyPayAsync().execute(paygetSignAsync);
			} else if (pay_way.getCheckedRadioButtonId() == R.id.pay_way_alipay) {
				new MyPayAsync().execute(paygaliSignAsync);
			}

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
		// go to shopping cart or order list
		if (data == null || data.getExtras() == null) {
			return;
		}
		byte[] xml = data.getExtras().getByteArray("xml");
		PayResult payresult = null;
		try {
			// If parsing fails, payresult stays null, which is treated as not successful.
			payresult = XMLHelper.xml2Object(new ByteArrayInputStream(xml));
		} catch (Exception e) {
		}
		// Navigation happens only when respCode is "0000", ignoring case; otherwise the page stays
		// open.
		if (payresult != null
				&& "0000".equalsIgnoreCase(payresult
						.getRespCode())) {
			if (where != null && where.equalsIgnoreCase("shoppingcar")) {
				startActivity(ShoppingCartActivity.class);
			} else {
				startActivity(MyOrderListActivity.class);
			}
		}

	}

	class MyPayAsync extends AsyncTask<Integer, Integer, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			// result is the task code echoed back from doInBackground.
			if (result == paygetSignAsync) {
				if (basepay != null && basepay.getData() != null
						&& basepay.getStatus()) {// unionpay

					new PayBusi().pay(PayonlineActivity.this, basepay.getData());
				} else {
					surePay.setClickable(true);
					Toast.makeText(getBaseContext(), R.string.message_fail,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				if (basealipay != null && basealipay.getData() != null
						&& basealipay.getStatus()) {

					// AliPay.pay runs on a separate thread, and its outcome reaches the UI thread
					// through mHandler or runOnUiThread.
					new Thread() {
						public void run() {
							AliPay alipay = new AliPay(PayonlineActivity.this,
									mHandler);
							AliPayObject aliPayObject = basealipay.getData();
							String info = PayHelper
									.getAliPayOrderInfo(aliPayObject);
							String result = alipay.pay(info);
							if (result != null && !"".equalsIgnoreCase(result)) {
								// The status is the text before the first ";". For example, "a;b"
								// gives "a", and a status containing "9000" is sent as RQF_PAY.
								String statuscode = result.split(";")[0];
								if (statuscode.contains("9000")) {
									Message msg = new Message();
									msg.what = RQF_PAY;
									msg.obj = result;
									mHandler.sendMessage(msg);
								} else {
									// 其他状态值则为支付失败
									runOnUiThread(() -> surePay.setClickable(true));
								}
							}
						};
					}.start();
				} else {
					surePay.setClickable(true);
					// A reply with status false shows the server's description. A null reply, or
					// one with true status and no data, shows the generic failure message.
					if (basealipay != null && basealipay.getStatus() == false) {
						Toast.makeText(PayonlineActivity.this,
								basealipay.getDescription() + "", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getBaseContext(), R.string.message_fail,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			int param = params[0];
			Order order = new Order();
			// Both sign requests identify the order only by its order number, set as the Order id.
			order.setId(orderObject.getOrderNo());
			switch (param) {
			case paygetSignAsync:
				basepay = new PayBusi().getPaySign(order);
				break;
			case paygaliSignAsync:
				basealipay = new PayBusi().getAliPaySign(order);
				break;

			default:
				break;
			}
			return param;
		}
	};

	// 支付宝异步回调
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Wraps the pay result string; RQF_PAY navigates the same way as a successful
			// onActivityResult.
			Result result = new Result((String) msg.obj);
			if (result != null) {
				switch (msg.what) {
				case RQF_PAY:
					if (where != null
							&& where.equalsIgnoreCase("shoppingcar")) {
						startActivity(ShoppingCartActivity.class);
					} else {
						startActivity(MyOrderListActivity.class);
					}
					break;
				case RQF_LOGIN:
					// RQF_LOGIN shows the wrapped result text as a toast.
					Toast.makeText(PayonlineActivity.this, result.getResult(),
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		}
	};
}
