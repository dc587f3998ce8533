/*
 * Collects a merchant's phone, QQ, contact name and remark, validates them and submits them as one
 * text in a background task. The three single-line inputs reuse one included layout, so each
 * field, title and clear icon is found inside its own FrameLayout, and the clear icons carry tags
 * that tell the shared click handler which field to empty. Submitting builds the text into
 * sBuffer, then shopEnterAsyncTask reads it off the UI thread and stores the server reply in
 * shopperenter, which onPostExecute turns into a success or failure toast.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.listener.Textwatcher;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.util.ValidationFilter;

/**
 * 
 * 商家入驻
 *
 */
public class ShopperEnterActivity extends BaseActivity {
	ImageButton btn_back;
	ImageView shopperEnter,connSoula;
	EditText phone,qq,conn,bak;
	ImageView phoner,qqr,connr;
	/**
	 * Request code passed into the task and handed back as its result; any other code skips both
	 * the server call and the toast.
	 */
	public int synctask_shopenter = 62014;
	public BaseObj shopperenter = null;
	/**
	 * Shared between the click handler and the background task; it is cleared before each submit
	 * so repeated taps do not pile up old text.
	 */
	public StringBuffer sBuffer = new StringBuffer();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置内容
		setContentView(R.layout.activity_shopperenter);
		btn_back = (ImageButton)findViewById(R.id.btn_back);
		TextView actionBtn = (TextView)findViewById(R.id.titleAction);
		actionBtn.setVisibility(View.GONE);
		((TextView)findViewById(R.id.titleName)).setText(R.string.shopperEnter);
		shopperEnter = (ImageView)findViewById(R.id.shopperEnter);
		connSoula = (ImageView)findViewById(R.id.connSoula);
		FrameLayout phonef = (FrameLayout)findViewById(R.id.input_shopperEnterphone);
		FrameLayout qqf = (FrameLayout)findViewById(R.id.input_shopperEnterqq);
		FrameLayout connf = (FrameLayout)findViewById(R.id.input_shopperEnterpconn);
		// All three containers hold views with the same ids, so lookups must go through each
		// container rather than the activity.
		TextView phonetitle = (TextView)phonef.findViewById(R.id.login_userNametitle);
		TextView qqtitle = (TextView)qqf.findViewById(R.id.login_userNametitle);
		TextView conntitle = (TextView)connf.findViewById(R.id.login_userNametitle);
		phone = (EditText)phonef.findViewById(R.id.login_userName);
		qq = (EditText)qqf.findViewById(R.id.login_userName);
		conn = (EditText)connf.findViewById(R.id.login_userName);
		bak = (EditText)findViewById(R.id.shopperEnterpbak);
		phoner = (ImageView)phonef.findViewById(R.id.login_userName_reset);
		qqr = (ImageView)qqf.findViewById(R.id.login_userName_reset);
		connr = (ImageView)connf.findViewById(R.id.login_userName_reset);
		// The tags are the only thing that tells the three clear icons apart, since they share one
		// id.
		phoner.setTag("phoner");
		qqr.setTag("qqr");
		connr.setTag("connr");
		phonetitle.setText(R.string.shopperEnter_phone);
		qqtitle.setText(R.string.shopperEnter_qq);
		conntitle.setText(R.string.shopperEnter_conn);
		phone.addTextChangedListener(new Textwatcher(phoner));
		qq.addTextChangedListener(new Textwatcher(qqr));
		conn.addTextChangedListener(new Textwatcher(connr));
		
	}
	@Override
	protected void onStart(){
		super.onStart();
		// Listeners are attached in onStart, so a new handler instance is bound each time the
		// screen becomes visible.
		ShopEnterClick shopEnterClick = new ShopEnterClick();
		btn_back.setOnClickListener(shopEnterClick);
		shopperEnter.setOnClickListener(shopEnterClick);
		connSoula.setOnClickListener(shopEnterClick);
		phoner.setOnClickListener(shopEnterClick);
		qqr.setOnClickListener(shopEnterClick);
		connr.setOnClickListener(shopEnterClick);
	}
	
	class ShopEnterClick implements OnClickListener{

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch(id){
			case R.id.shopperEnter:
				// Opens the dialer with a number held in a string resource, not any entered field.
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(getResources().getString(R.string.shopperEnter_connSoula)));
				startActivity(intent);
				break;
			case R.id.connSoula:
				String phones = phone.getText().toString().trim();
				String qqs = qq.getText().toString().trim();
				String connNames=conn.getText().toString().trim();
				String baks = bak.getText().toString().trim();
				// Checks run in order: empty phone, empty name, then phone format, so only the
				// first failing one is reported; QQ and remark may be empty.
				Boolean isMobileNumber=new ValidationFilter().isMobilePhoneNumber(phones);
				if(phones==null||"".equalsIgnoreCase(phones)){
					Toast.makeText(getBaseContext(), R.string.shopperEnter_no_phone, Toast.LENGTH_SHORT).show();
				}else if(connNames==null||"".equalsIgnoreCase(connNames)){
					Toast.makeText(getBaseContext(), R.string.shopperEnter_no_name, Toast.LENGTH_SHORT).show();
				}else if(isMobileNumber==false){
					Toast.makeText(getBaseContext(), R.string.shopperEnter_error_phone, Toast.LENGTH_SHORT).show();
				}else{
					sBuffer.setLength(0);
					//名字
					sBuffer.append("名字:");
					sBuffer.append(connNames);
					//电话
					sBuffer.append("电话:");
					sBuffer.append(phones);
					//qq
					sBuffer.append("QQ:");
					sBuffer.append(qqs);
					//bak
					sBuffer.append("备注:");
					sBuffer.append(baks);
					new shopEnterAsyncTask().execute(synctask_shopenter);
				}
			
				break;
			case R.id.login_userName_reset:
				// Each tag matches one of those set in onCreate; an unknown tag clears nothing.
				String tags = (String)v.getTag();
				if(tags.equalsIgnoreCase("phoner")){
					phone.setText("");
				}else if(tags.equalsIgnoreCase("qqr")){
					qq.setText("");
				}else if(tags.equalsIgnoreCase("connr")){
					conn.setText("");
				}
				break;
			case R.id.btn_back:
				ShopperEnterActivity.this.finish();
				break;
			}
		}
		
	}
	
	public class shopEnterAsyncTask extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			if (params[0] == synctask_shopenter) {
				// All whitespace is removed from the whole text before sending, including spaces
				// typed inside the name or remark, e.g. "a b" is sent as "ab".
				shopperenter = new ShopBusi().getShopdown(
						sBuffer.toString().replaceAll("\\s", ""));
				
			}
			return params[0];
		}

		@Override
		protected void onPostExecute(Integer result) {
			dismissProgressDialog();
			if (result == synctask_shopenter) {
				// A null reply, which leaves the field at its initial null, is reported as failure
				// just like a false status.
				if(shopperenter != null && shopperenter.getStatus()){
					Toast.makeText(getBaseContext(), R.string.shopperEnter_true, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getBaseContext(), R.string.shopperEnter_false, Toast.LENGTH_SHORT).show();
				}
			}
			
		}
		
	}
}
