/*
 * Edits a shipping address passed in through the intent and saves it with UserBusi.addAddress on a
 * background task. The address object arrives under the inherited idata key and is changed in
 * place. onCreate fills the fields from it, and onActivityResult replaces its location and
 * district when the area is picked again. The save click copies the typed values into it before
 * the task reads it. The task stores its reply in returnaddress, which onPostExecute reads on the
 * UI thread to either finish with RESULT_OK or re-enable the save button.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.trade.ShippingAddressObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityUtil;

/**
 * 添加地址页面
 */
public class AddMyAddressDetailActivity extends BaseActivity implements View.OnClickListener{
	TextView editAddressArea;
	TextView values;
	ShippingAddressObject paramaddress;
	TextView addaddress;
	TextView addReceiverName;
	TextView addTelephone;
	TextView addMobile;
	TextView addZipcode;
	/**
	 * Request code for picking the area again, and also the tag passed to MyAddressAsync;
	 * onActivityResult, doInBackground and onPostExecute all compare against it.
	 */
	int myAddressadd = 77776;
	TextView dealAddress;
	BaseObj<ShippingAddressObject> returnaddress;
	/**
	 * Set true once the three required fields pass, and back to false when neither phone number is
	 * filled.
	 */
	boolean isok = false;
	boolean ismodify = false;
	ImageButton btn_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addmyaddressdetail);
		// Must be non-null, because getLocation is called on it below without a check.
		paramaddress = (ShippingAddressObject)getIntent().getSerializableExtra(idata);
		ismodify = getIntent().getBooleanExtra("ismodify", false);
		btn_back = (ImageButton)findViewById(R.id.btn_back);
		findViewById(R.id.titleAction).setVisibility(View.GONE);
		TextView titleName = (TextView)findViewById(R.id.titleName);
		titleName.setText(R.string.myaddress_add_title);
		this.editAddressArea = (TextView)findViewById(R.id.editAddressArea);
		// The area can only be picked again in modify mode; otherwise that view gets no click
		// listener.
		if(ismodify){
			titleName.setText(R.string.myaddress_modity_title);
			this.editAddressArea.setVisibility(View.VISIBLE);
			this.editAddressArea.setOnClickListener(this);
		}
		dealAddress = (TextView)findViewById(R.id.bottom_tools_addAddress);
		dealAddress.setText(R.string.myaddress_add_save);
		
		values = (TextView)findViewById(R.id.values);
		values.setText(paramaddress.getLocation());
		
		addaddress = (TextView)findViewById(R.id.addaddress);
		addReceiverName = (TextView)findViewById(R.id.addReceiverName);
		addTelephone = (TextView)findViewById(R.id.addTelephone);
		addMobile = (TextView)findViewById(R.id.addMobile);
		addZipcode = (TextView)findViewById(R.id.addZipcode);
		addaddress.setText(paramaddress.getAddress() == null?"":paramaddress.getAddress());
		addReceiverName.setText(paramaddress.getReceiverName() == null?"":paramaddress.getReceiverName());
		addTelephone.setText(paramaddress.getTelephone() == null?"":paramaddress.getTelephone());
		addMobile.setText(paramaddress.getMobile() == null?"":paramaddress.getMobile());
		addZipcode.setText(paramaddress.getZipcode() == null?"":paramaddress.getZipcode());
	}
	@Override
	protected void onStart() {
		super.onStart();
		btn_back.setOnClickListener(this);
		dealAddress.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.editAddressArea:{
				//重新选择所在地区
				Intent addIntent = new Intent(this,AddMyAddressActivity.class);
				addIntent.putExtra(idata, true);
				startActivityForResult(addIntent, myAddressadd);
				break;
			}
			case R.id.bottom_tools_addAddress:
				//校验地址
				String address = addaddress.getText().toString();
				String receiverName = addReceiverName.getText().toString();
				String telephone = addTelephone.getText().toString();
				String mobile = addMobile.getText().toString();
				String zipcode = addZipcode.getText().toString();
				if("".equalsIgnoreCase(address)){
					Toast.makeText(getBaseContext(), R.string.address_no, Toast.LENGTH_SHORT).show();
					break;
				}
				if("".equalsIgnoreCase(receiverName)){
					Toast.makeText(getBaseContext(), R.string.anme_no, Toast.LENGTH_SHORT).show();
					break;
				} 
				if("".equalsIgnoreCase(zipcode)){
					Toast.makeText(getBaseContext(), R.string.ecode_no, Toast.LENGTH_SHORT).show();
					break;
				} 
				isok = true;
				// Telephone and mobile are alternatives: the save stops only when both are empty,
				// so an empty telephone with a filled mobile passes.
				if("".equalsIgnoreCase(telephone) || telephone == null){
					if("".equalsIgnoreCase(mobile) || mobile == null){
						Toast.makeText(getBaseContext(), R.string.mobile_no, Toast.LENGTH_SHORT).show();
					 	isok = false;
						break;
					}
				}
				if(isok){
					paramaddress.setAddress(address);
					paramaddress.setReceiverName(receiverName);
					paramaddress.setTelephone(telephone);
					paramaddress.setMobile(mobile);
					paramaddress.setZipcode(zipcode);
					new MyAddressAsync().execute(myAddressadd);
					// Disabled so repeated taps can't start a second request; onPostExecute
					// re-enables it on both failure paths and finishes the activity on success.
					dealAddress.setClickable(false);
				}
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// A cancelled pick, where resultCode is not RESULT_OK, leaves the address unchanged;
			// data is read only after both checks pass.
			if(myAddressadd == requestCode && resultCode == RESULT_OK) {
				ShippingAddressObject sa = (ShippingAddressObject)data.getSerializableExtra(idata);
				paramaddress.setLocation(sa.getLocation());
				paramaddress.setDistrict(sa.getDistrict());
				values.setText(paramaddress.getLocation());
			}
		}
	
	/**
	 * 增加用户地址 asynctask
	 */
	class MyAddressAsync extends AsyncTask<Integer, Void, Integer>{
		
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			// result is the tag handed back by doInBackground. A null returnaddress gives the
			// generic failure toast, while a false status shows the reply's own description.
			if(result == myAddressadd){
				if(returnaddress != null){
					if(returnaddress.getStatus()){
						// Static flag on MyAddressActivity, so it outlives this activity once it
						// finishes.
						MyAddressActivity.isNeedReflushData = true;
						setResult(RESULT_OK);
						finish();
					}else{
						dealAddress.setClickable(true);
						ActivityUtil.toast(AddMyAddressDetailActivity.this, returnaddress.getDescription(), Toast.LENGTH_SHORT);
					}
				}else{
					dealAddress.setClickable(true);
					Toast.makeText(getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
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
			// Runs off the UI thread and writes returnaddress, which onPostExecute reads after
			// this returns; the tag is passed through unchanged as the result.
			int param = params[0];
			if(myAddressadd == param){
				UserBusi userbusi = new UserBusi();
				returnaddress = userbusi.addAddress(paramaddress);
			}
			return param;
		}
		
	}
	
}
