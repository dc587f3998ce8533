/*
 * Runs a three-step password reset on one screen: the user enters an email or mobile number, then
 * the verification code, then a new password twice. The current step is known from the text of the
 * backpwd_next button, which onClick compares with three string resources and which each step
 * changes to move forward. BackPasswordAsync makes the network calls, and the integer it is run
 * with decides between requesting a code and setting the password. Replies go into codeResult and
 * setPWDResult and are read in onPostExecute. After a code is sent, MyHandler counts down once a
 * second until the resend link is enabled.
 */
package com.lanrotix.mobile.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.HomeActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ValidationFilter;

/**
 * 忘记密码
 */
public class BackPasswordActivity extends BaseActivity implements View.OnClickListener {
	//验证码获取更多
	TextView back_pwd_getMore;
	RelativeLayout moreGetCode;
	EditText back_pwd_inputpassword;
	ImageButton btn_back;
	TextView 	back_pwd_inputpasswordt;
	EditText backpwd_anInput;
	ImageView backpwd_title ;
	TextView backpwd_accountName;
	TextView backpwd_next;
	TextView backpwd_tips;
	TextView back_pwd_s_getcode;
	/**
	 * 获取验证码异步
	 */
	int asyncTaskGetCode = 8888;
	/**
	 * 设置新密码异步
	 */
	int asyncTasksettingPWD =8889;
	/**
	 * 获得验证码异步返回结果
	 */
	BaseObj codeResult = null;
	/**
	 * 设置新密码返回结果
	 */
	BaseObj setPWDResult = null;
	/**
	 * 账户名（手机号码或邮箱）
	 */
	String accountName = "";
	/**
	 * 验证码
	 */
	String verCode = "";
	/**
	 * 密码
	 */
	String firstPWD = "";
	/**
	 * 重复密码
	 */
	String secendPWD = "";
	/**
	 * 点击了查看其他验证码按钮，弹出等待时间
	 */
	Handler handler;
	/**
	 * Seconds left before another code can be requested; MyHandler decrements before displaying,
	 * so 120 shows as 119 on the first tick.
	 */
	int waitingTime = 120;
	/**
	 * Message code for the countdown tick; MyHandler matches it with the literal 99, so the two
	 * must stay equal.
	 */
	int whatn = 99;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backpassword);
		// Created on the UI thread, so its messages run there and may update views.
		handler = new MyHandler();
		btn_back = (ImageButton)findViewById(R.id.btn_back);
		findViewById(R.id.titleAction).setVisibility(View.GONE);
		TextView titleName = (TextView)findViewById(R.id.titleName);
		titleName.setText(R.string.back_pwd_title);
		
		backpwd_accountName = (TextView)findViewById(R.id.backpwd_accountName);
		backpwd_next = (TextView)findViewById(R.id.backpwd_next);
		backpwd_tips =(TextView) findViewById(R.id.backpwd_tips);
		backpwd_title = (ImageView)findViewById(R.id.backpwd_title);
		
		backpwd_anInput = (EditText)findViewById(R.id.backpwd_anInput);
		moreGetCode = (RelativeLayout)findViewById(R.id.moreGetCode);
		back_pwd_getMore = (TextView)findViewById(R.id.back_pwd_getMore);
		back_pwd_s_getcode =(TextView)findViewById(R.id.back_pwd_s_getcode);
		
		back_pwd_inputpasswordt=(TextView)findViewById(R.id.back_pwd_inputpasswordt);
		back_pwd_inputpassword = (EditText)findViewById(R.id.back_pwd_inputpassword);
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// back_pwd_getMore gets its click listener only when the countdown reaches zero, not here.
		backpwd_next.setOnClickListener(BackPasswordActivity.this);
		btn_back.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Drops any pending countdown tick so it can't update views after the activity is
		// destroyed.
		handler.removeMessages(whatn);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_pwd_getMore:
			//重新获取验证码
			waitingTime =121;
			// Greyed and disabled until the request fails or the next countdown ends.
			back_pwd_getMore.setBackgroundResource(R.drawable.bebebe_rectangle);
			back_pwd_getMore.setClickable(false);
			new BackPasswordAsync().execute(asyncTaskGetCode);
			break;
		case R.id.backpwd_next:{
			//三种状态0.输入邮箱帐号 状态1,验证码 ,状态2.输入密码
			//1.点击接下来按钮
			String next = backpwd_next.getText().toString();
			// Step 1: the account is checked for being empty, then for being a mail address or
			// mobile number, before a code is requested.
			if(next.equalsIgnoreCase(getResources().getString(R.string.back_pwd_sure))){
				//点击了确定按钮
				accountName = backpwd_anInput.getText().toString();
				ValidationFilter vv = new ValidationFilter();
				if(accountName.equalsIgnoreCase("")){
					backpwd_tips.setVisibility(View.VISIBLE);
					backpwd_tips.setText(R.string.back_pwd_tipsaccountnull);
					break;
				}
				// The account passes if either the mail check or the mobile check of
				// ValidationFilter accepts it.
				if(!vv.isMail(accountName) && !vv.isMobilePhoneNumber(accountName)){
					//输入格式有误
					backpwd_tips.setVisibility(View.VISIBLE);
					backpwd_tips.setText(R.string.back_pwd_accountNamehint);
					break;
				}
				backpwd_tips.setVisibility(View.INVISIBLE);
				//走异步
				new BackPasswordAsync().execute(asyncTaskGetCode);
				break;
			}
			if(next.equalsIgnoreCase(getResources().getString(R.string.back_pwd_sure1))){
				//点击了确认按钮1
				verCode = backpwd_anInput.getText().toString();
				String abc = "";
				//判断下验证码是否正确
				if(codeResult!=null)abc = codeResult.getDescription();
				if(!verCode.equalsIgnoreCase(abc)){
					//不正确
					backpwd_tips.setVisibility(View.VISIBLE);
					backpwd_tips.setText(R.string.back_pwd_tipcode);
					break;
				}else{
					// On a match the screen moves to step 3. The second password field is shown,
					// the resend row is hidden, and both fields are cleared and masked;
					// backpwd_anInput is reused as the repeat-password field.
					back_pwd_inputpasswordt.setVisibility(View.VISIBLE);
					back_pwd_inputpassword.setVisibility(View.VISIBLE);
					backpwd_accountName.setText(R.string.back_pwd_inputpassword);
					backpwd_title.setImageResource(R.drawable.xxt3);
					moreGetCode.setVisibility(View.GONE);
					backpwd_next.setText(R.string.back_pwd_sure2);
					
					backpwd_tips.setVisibility(View.INVISIBLE);
					
					backpwd_anInput.setText("");
					back_pwd_inputpassword.setText("");
					
					backpwd_anInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码式
					back_pwd_inputpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码式
				}
				break;
			}
			if(next.equalsIgnoreCase(getResources().getString(R.string.back_pwd_sure2))){
				firstPWD =back_pwd_inputpassword.getText().toString();
				secendPWD = backpwd_anInput.getText().toString();
				if("".equalsIgnoreCase(firstPWD) || "".equalsIgnoreCase(secendPWD)){
					backpwd_tips.setVisibility(View.VISIBLE);
					backpwd_tips.setText(R.string.back_pwd_tippwdnull);
					break;
				}
	
				if(!firstPWD.equals(secendPWD)){
					backpwd_tips.setVisibility(View.VISIBLE);
					backpwd_tips.setText(R.string.back_pwd_tippwdequal);
					break;
				}
				
				// The length rule of 6 to 20 is checked after the equality test, so checking the
				// repeat alone covers both fields.
				if(!(secendPWD.length()>=6 && secendPWD.length()<=20)){
	    			Toast.makeText(BackPasswordActivity.this, R.string.register_password_format, Toast.LENGTH_SHORT).show();
	    			break;
	    		}
				backpwd_tips.setVisibility(View.INVISIBLE);
				
				//点击了确认按钮2 开始走异步
				new BackPasswordAsync().execute(asyncTasksettingPWD);
				
			}
			
			
			break;
		}
		case R.id.btn_back:
			finish();
			break;
		}
	}
	
	
	/**
	 * 获取验证码异步
	 */
	class BackPasswordAsync extends AsyncTask<Integer, Void, Integer>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			// The tag returned by doInBackground tells which request finished.
			if(result == asyncTaskGetCode){//判断这个任务是哪个异步
				if(codeResult != null && codeResult.getStatus()!=null && codeResult.getStatus()){
					//获取验证码成功 status = true 判断下是手机号码还是邮箱，进行分支显示。
					//状态1.验证码
					backpwd_title.setImageResource(R.drawable.xxt2);
					String s = getResources().getString(R.string.back_pwd_accountName1);
					ValidationFilter vv = new ValidationFilter();
					if(vv.isMobilePhoneNumber(accountName)){
						s = getResources().getString(R.string.back_pwd_accountName2);
					}
					SpannableString ss = new SpannableString(s);
					// The resource text must contain "(", because its index starts the grey span,
					// which runs to the end of the text.
					ss.setSpan(new ForegroundColorSpan(res.getColor(R.color.color_bebebe)), s.indexOf("("), ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					backpwd_accountName.setText(ss);
					
					//清空上一次输入的内容
					backpwd_anInput.setText("");
					backpwd_anInput.setHint("");//清空可输入框中以前的提示
					moreGetCode.setVisibility(View.VISIBLE);
					backpwd_next.setText(R.string.back_pwd_sure1);
					// Starts the resend countdown one second from now.
					Message mes = handler.obtainMessage(whatn);
					handler.sendMessageDelayed(mes, 1000);
				}else if(codeResult != null && codeResult.getStatus()!=null &&  !codeResult.getStatus()){
					//获得验证码false 弹出错误提示信息
					backpwd_tips.setVisibility(View.VISIBLE);
					backpwd_tips.setText(R.string.back_pwd_tips);
					// After a refusal or no reply, the resend link is enabled again so the user
					// can ask for another code.
					back_pwd_getMore.setBackgroundResource(R.drawable.e61456_rectangle2);
					back_pwd_getMore.setClickable(true);
				}else{
					//网络出现问题。请稍后再试
					Toast.makeText(BackPasswordActivity.this, R.string.message_fail, Toast.LENGTH_SHORT).show();
					back_pwd_getMore.setBackgroundResource(R.drawable.e61456_rectangle2);
					back_pwd_getMore.setClickable(true);
				}
			}else if(result == asyncTasksettingPWD){//判断是否是修改密码的异步返回结束
				// A null reply or null status falls through to the generic network message; only
				// an explicit false gets the reset-failed text.
				if(setPWDResult != null && setPWDResult.getStatus()!=null &&  setPWDResult.getStatus()){
					// The shop status and HomeActivity.loginState are set to the user UI value
					// only when a token exists.
					if (MyApp.token != null) {
						MyApp.token.setShopstatus(ShopStatus.userUI.toString());
						HomeActivity.loginState = ShopStatus.userUI.toString();
					}
					finish();
				}else if(setPWDResult != null && setPWDResult.getStatus()!=null &&  !setPWDResult.getStatus()){
					Toast.makeText(BackPasswordActivity.this, R.string.back_pwd_modifyfail, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(BackPasswordActivity.this, R.string.message_fail, Toast.LENGTH_SHORT).show();
				}
			}
		}
		@Override
		protected Integer doInBackground(Integer... params) {
			if(params[0] ==asyncTaskGetCode){
				UserBusi userBusi = new UserBusi();
				codeResult = userBusi.getBackpwd(accountName);
				
			}else if(params[0] ==asyncTasksettingPWD){//判断是否是修改密码的异步
				// Repeats the equality check already made in onClick. After the reset it calls
				// userLogin with the same account and the new password.
				if(secendPWD != null && firstPWD.equalsIgnoreCase(secendPWD)){
					UserBusi userBusi = new UserBusi();
					setPWDResult = userBusi.getResetpassword(accountName, secendPWD);
					
					User user = new User();
					user.setUserName(accountName);
					user.setPwd(secendPWD);
					userBusi.userLogin(user);
				}
			}
			// Returns the tag unchanged so onPostExecute can tell which request this was.
			return params[0];
		}
		
	}
	
	class MyHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 99:{
					// Each tick decrements first, then formats the remaining seconds into the
					// label. Above zero it schedules the next tick; at zero it enables
					// back_pwd_getMore and sets its listener.
					waitingTime--;
					back_pwd_s_getcode.setText(String.format(res.getString(R.string.back_pwd_s_getcode), waitingTime));
					if(waitingTime>0){
						Message mes = handler.obtainMessage(whatn);
						handler.sendMessageDelayed(mes, 1000);
					}else{
						back_pwd_s_getcode.setText("你可以");
						back_pwd_getMore.setBackgroundResource(R.drawable.e61456_rectangle2);
						back_pwd_getMore.setClickable(true);
						back_pwd_getMore.setOnClickListener(BackPasswordActivity.this);
					}
					break;
				}
			}
			super.handleMessage(msg);
		}
		
	}
}
