/*
 * Shows offline-payment details, namely the order number and shop phone, for the order passed
 * under the idata extra. The back button closes the screen.
 */
package com.lanrotix.mobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;

public class PayofflineActivity extends BaseActivity implements View.OnClickListener {
	ImageButton btn_back;
	TextView payofflineTextOrderNo;
	TextView payofflineTextShopPhone;
	OrderObject orderObject = null;
	String phone = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_offline);

		orderObject = (OrderObject) getIntent().getSerializableExtra(idata);
		// Stored in a field; a null phone is displayed as an empty string.
		phone = orderObject.getTelephone();

		btn_back = (ImageButton) this.findViewById(R.id.btn_back);
		// Hides the title bar's action button and sets this page's title text.
		this.findViewById(R.id.titleAction).setVisibility(View.GONE);
		((TextView) this.findViewById(R.id.titleName))
				.setText(R.string.pay_offline_title);

		payofflineTextOrderNo = (TextView) this
				.findViewById(R.id.payofflineTextOrderNo);
		payofflineTextShopPhone = (TextView) this
				.findViewById(R.id.payofflineTextShopPhone);
		payofflineTextOrderNo.setText(orderObject.getOrderNo());
		payofflineTextShopPhone.setText(phone==null?"":phone);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Attaching the listener in onStart re-registers it each time the activity starts.
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}

	}

}
