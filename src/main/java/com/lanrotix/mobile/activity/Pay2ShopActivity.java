/*
 * Shows pay-at-shop details for the order passed under the idata extra: its order number, address
 * and phone number. The back button is its only action, and it closes the screen.
 */
package com.lanrotix.mobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;

public class Pay2ShopActivity extends BaseActivity implements View.OnClickListener {
	ImageButton btn_back;
	TextView pay2shopTextOrderNo;
	TextView pay2shopTextShopAddress;
	TextView pay2shopTextShopPhone;
	OrderObject orderObject = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_2shop);

		orderObject = (OrderObject) this.getIntent()
				.getSerializableExtra(idata);
		// The phone may be null, in which case it is shown as an empty string below.
		String phoneNumber = orderObject.getTelephone();

		// find views by id and init views
		btn_back = (ImageButton) this.findViewById(R.id.btn_back);
		// Hides the shared title bar's action button, since this page has no title action.
		this.findViewById(R.id.titleAction).setVisibility(View.GONE);
		((TextView) this.findViewById(R.id.titleName))
				.setText(R.string.pay_2shop_title);
		pay2shopTextOrderNo = (TextView) this
				.findViewById(R.id.pay2shopTextOrderNo);
		pay2shopTextShopAddress = (TextView) this
				.findViewById(R.id.pay2shopTextShopAddress);
		pay2shopTextShopPhone = (TextView) this
				.findViewById(R.id.pay2shopTextShopPhone);
		pay2shopTextOrderNo.setText(orderObject.getOrderNo());
		pay2shopTextShopAddress.setText(orderObject.getAddress());
		pay2shopTextShopPhone
				.setText(phoneNumber != null ? phoneNumber : "");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The back listener is attached in onStart, so it is in place each time the activity
		// becomes visible.
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Back finishes the activity; clicks from any other view are ignored.
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}

	}

}
