/*
 * Edits the dates and stock amount of one shop coupon, passed under the intent extra "coupon".
 * initView fills the fields and fixes the request's id, user, type and status. Tapping the title
 * action copies the edited values into param and runs ActivityTask with MODIFY_INFO. The task
 * hands that tag to getData, which sends the update, and to showData, which reports the outcome in
 * a toast.
 */
package com.lanrotix.mobile.activity.list;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.CommodityActive;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.DateDialogUtil;
import com.lanrotix.mobile.util.TextUtil;

import java.util.Calendar;

public class EditShopCouponActivity extends BaseActivity implements
		ActivityTask.IActivityData {
	private Intent paramIntent;
	private NewCommodityObjectByDetail cob;
	private IShopBusi busi;
	private BaseListParam param;
	private BaseObj result;

	private ImageButton returnBack;
	private TextView title, modify, tvCouponName;
	private EditText etStart, etEnd, etNum;

	/**
	 * Tag routing this screen's only request through ActivityTask to getData.
	 */
	private final int MODIFY_INFO = 6;

	public void initView() {
		super.initView();
		paramIntent = getIntent();
		cob = (NewCommodityObjectByDetail) paramIntent.getSerializableExtra("coupon");
		param = new BaseListParam();
		busi = new ShopBusi();
		setContentView(R.layout.activity_edit_shop_coupon);
		returnBack = (ImageButton) findViewById(R.id.btn_back);
		title = (TextView) findViewById(R.id.titleName);
		modify = (TextView) findViewById(R.id.titleAction);
		tvCouponName = (TextView) findViewById(R.id.tvShopCouponName);
		etStart = (EditText) findViewById(R.id.etCouponStartDate);
		etEnd = (EditText) findViewById(R.id.etCouponEndDate);
		etNum = (EditText) findViewById(R.id.etCouponAmount);
		title.setText(R.string.shop_coupon_manage_title);
		modify.setText(R.string.shop_coupon_manage_action);
		returnBack.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		modify.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The amount is always sent, trimmed, even when empty. For unlimited coupons the
				// field starts empty, showing only a hint.
				if (etNum.getText() != null) {
					param.setShopCouponAmount(etNum.getText().toString().trim());
				}
				// Empty date fields are skipped, leaving any value set by an earlier tap in param.
				if (etStart.getText() != null
						&& !"".equalsIgnoreCase(etStart.getText().toString())) {
					param.setShopCouponStartTime(etStart.getText().toString());
				}
				if (etEnd.getText() != null
						&& !"".equalsIgnoreCase(etEnd.getText().toString())) {
					param.setShopCouponEndTime(etEnd.getText().toString());
				}

				ActivityTask listTask = new ActivityTask(
						EditShopCouponActivity.this);
				listTask.execute(MODIFY_INFO);
			}
		});
		// Without a coupon, the fields stay blank and the request carries no coupon id or user.
		if (cob != null) {
			tvCouponName.setText(cob.getName());
			etStart.setText(TextUtil.getDateString(cob.getStartTime()));
			etEnd.setText(TextUtil.getDateString(cob.getEndTime()));
			if (cob.getUnlimited() != null && cob.getUnlimited()) {
				etNum.setHint(R.string.coupon_unlimited);
			} else {
				etNum.setText(TextUtil.getIntegerNumberString(cob.getAmount()));
			}

			param.setShopCouponId(cob.getId());
			param.setShopUserId(MyApp.token.getUser_id());
			param.setShopCouponType(cob.getCommodityType());
			// Every save also sends the status OFF, whatever the coupon's current status.
			param.setShopCouponStatus(CommodityActive.OFF.name());
		}

		etStart.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Calendar c = Calendar.getInstance();
					// The end date's current text is passed in, so the dialog can relate the start
					// date to it.
					DateDialogUtil.getStartDateDialog(
							EditShopCouponActivity.this, etStart,
							etEnd.getText().toString());
				}
				// Returning false lets the EditText continue its normal touch handling after the
				// dialog is opened.
				return false;
			}
		});

		etEnd.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Calendar c = Calendar.getInstance();
					// Mirrors the start field, using the start date's text as the other bound.
					DateDialogUtil.getEndDateDialog(EditShopCouponActivity.this,
							etEnd, etStart.getText().toString());
				}
				return false;
			}
		});

	}

	public void getData(int tag) {
		if (MODIFY_INFO == tag) {
			result = busi.modifyShopCouponInfo(param);
		}
	}

	public void showData(int tag) {
		// A null result shows nothing. A failed result shows the server's description.
		if (result != null) {
			if (result.getStatus()) {
				Toast.makeText(EditShopCouponActivity.this,
						R.string.modify_success, Toast.LENGTH_SHORT).show();
			} else {
				ActivityUtil.toast(EditShopCouponActivity.this,
						result.getDescription(), Toast.LENGTH_SHORT);
			}
		}
	}

}
