/*
 * Runs a three-step phone registration screen: the user enters a phone number, then the texted
 * verification code, then a password twice, and the one input field etPhone is reused for each of
 * these. The current step is kept as the tag of the rbConfirm button, which moves from GET_CODE to
 * SEND_CODE to MODIFY_PSD. Server steps are handed to ActivityTask, which calls getData to fill
 * the shared result field and showData to update the screen from it. After a successful
 * registration a LOGIN task signs the user in. A Handler counts down a 60-second wait before a new
 * code can be requested.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.HomeActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.IValidationFilter;
import com.lanrotix.mobile.util.LoginUtil;
import com.lanrotix.mobile.util.ValidationFilter;

public class RegisterInPhoneActivity extends BaseActivity implements ActivityTask.IActivityData{
	private final String TAG = "RegisterInPhoneActivity";
	/**title的返回键*/
	public ImageButton mBack;
	/**输入手机号码，验证码，密码*/
	private EditText etPhone;
	/**
	 * Second password field, hidden until the password step, used to confirm what was typed into
	 * etPhone.
	 */
	private EditText etPsdConfirm;
	private TextView tvLinkAgreement;
	/**
	 * Shows the number the code was sent to; visible only during the code step.
	 */
	private TextView tvSendCodePhoneInfo;
	/**同意user说明*/
	private CheckBox rbIsSelect;
	/**注册进度信息*/
	private TextView tvInfo;
	/**注册进度图*/
	private ImageView ivStepImage;
	/**重新获取验证码*/
	private TextView bRegetCode;
	/**注册和 发送验证码*/
	private TextView rbConfirm;
	/**title 标题*/
	private TextView tvTitleView;
	/**提交个人信息步骤*/
	
	private static final int GET_CODE = 1;
	/**发送验证码 */
	private static final int SEND_CODE = 2;
	/**修改密码 */
	private static final int MODIFY_PSD = 3;
	/**重发验证码*/
	private static final int REGET_CODE = 4;
	/**
	 * Task tag for the sign-in run after a successful registration; it is never set as a button
	 * tag.
	 */
	private static final int LOGIN = 5;
	
	/**
	 * Response of the latest getData call, read by showData. The LOGIN case does not assign it, so
	 * during login it still holds the registration response.
	 */
	private BaseObj result;
	/**
	 * Trimmed phone number taken at the first step and reused for code requests, registration and
	 * login.
	 */
	private String phoneNo;
	/**
	 * Code typed at the second step, sent along with the registration.
	 */
	private String codeStr;
	/**
	 * Password typed into etPhone at the last step.
	 */
	private String psdStr;
	/**
	 * Confirmation password, compared with the password before registering.
	 */
	private String cPsd;
	/**服务器返回的验证码*/
	private String checkCode;
	/**服务器返回的旧密码*/
	private String oldPwd;
	private IUserBusi busi;
	private IValidationFilter filter;
	
	/**验证码重发等待时间*/
	private int waitingTime = 60;
	/**定时器句柄*/
	private Handler handler;
	/**
	 * Message code for countdown ticks; onDestroy also uses it to drop pending ticks.
	 */
	private final int what = 1;
	/**
	 * Taken from the caller's "setResult" extra; when true, the screen reports RESULT_OK after
	 * registering.
	 */
	private boolean setResult = false;

	@Override
	public void initView() {
		busi = new UserBusi();
		filter = new ValidationFilter();
		handler = new MyHandler();
		setResult = paramIntent.getBooleanExtra("setResult", false);
		
		setContentView(R.layout.activity_register_in_phone);
		
		mBack = (ImageButton)findViewById(R.id.btn_back);
		tvTitleView = (TextView)findViewById(R.id.titleName);
		bRegetCode = (TextView)findViewById(R.id.titleAction);
		etPhone = (EditText)findViewById(R.id.etInputPhone);
		etPsdConfirm = (EditText)findViewById(R.id.etPsdConfirm);
		tvLinkAgreement = (TextView)findViewById(R.id.tvAgreement);
		tvSendCodePhoneInfo = (TextView)findViewById(R.id.tvSendCodePhoneInfo);
		rbIsSelect = (CheckBox)findViewById(R.id.rbSelect);
		/**注册或者 发送验证码提交*/
		rbConfirm = (TextView)findViewById(R.id.ibCommitInfo);
		ivStepImage = (ImageView)findViewById(R.id.ivStepImage);
		tvInfo = (TextView)findViewById(R.id.tvInfo);
		
		tvLinkAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		tvLinkAgreement.setText(res.getString(R.string.register_in_phone_read_agreement));
		tvTitleView.setText(res.getString(R.string.user_register_in_phone));
		// Start in the phone step: the resend button, the confirm field and the sent-to notice are
		// hidden, and the agreement box is checked so the confirm button starts clickable.
		bRegetCode.setVisibility(View.GONE);
		rbConfirm.setTag(GET_CODE);
		etPsdConfirm.setVisibility(View.GONE);
		tvSendCodePhoneInfo.setVisibility(View.GONE);
		rbIsSelect.setChecked(true);
		rbConfirm.setClickable(true);
		addListener();
	}
	
	private void addListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		tvLinkAgreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent _in = new Intent(RegisterInPhoneActivity.this,WebViewActivity.class);
				_in.putExtra("moreweb", "http://agreement.example/des_test/include/android/user_agreement.html");
				startActivity(_in);
			}
		});
		
		// Unchecking the agreement greys out the confirm button and makes it unclickable; checking
		// it again restores both.
		rbIsSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					rbConfirm.setBackgroundResource(R.drawable.e61456_rectangle_nocorners);
					rbConfirm.setClickable(true);
				}else {
					rbConfirm.setBackgroundResource(R.drawable.color999_rectangle_nocorners);
					rbConfirm.setClickable(false);
				}
			}
		});
		
		rbConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag holds the current step, and the text of etPhone is a phone number, a
				// code or a password depending on that step.
				int step = (Integer)v.getTag();
				String phoneStr = etPhone.getText().toString();
				phoneStr  = filter.trimStr(phoneStr);
				if(GET_CODE == step){
					// The phone format is checked only at the first step.
					if (!filter.isMobilePhoneNumber(phoneStr)) {
						Toast.makeText(RegisterInPhoneActivity.this, res.getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
						v.setClickable(true);
						return ;
					}
				}
					boolean isRun = true;
				// At the password step phoneStr holds the password: it must be non-empty, pass
				// isRequiredPassword and equal the confirmation, or isRun becomes false and no
				// task starts.
				if(MODIFY_PSD == step){
					cPsd = etPsdConfirm.getText().toString();
					cPsd = filter.trimStr(cPsd);
					if ("".equalsIgnoreCase(phoneStr)||"".equalsIgnoreCase(cPsd)){
						Toast.makeText(RegisterInPhoneActivity.this,res.getString( R.string.register_password_null), Toast.LENGTH_SHORT).show();
						isRun = false;
					}
					else if (!filter.isRequiredPassword(phoneStr)) {
						Toast.makeText(RegisterInPhoneActivity.this,res.getString( R.string.register_password_format), Toast.LENGTH_SHORT).show();
						isRun = false;
					}
					else if (!phoneStr.equals(cPsd)) {
						Toast.makeText(RegisterInPhoneActivity.this,res.getString( R.string.password_confirm_error), Toast.LENGTH_SHORT).show();
						isRun = false;
					}
				}
				switch (step) {
					case GET_CODE:
						phoneNo = filter.trimStr(phoneStr);
						break;
					case SEND_CODE:
						codeStr = filter.trimStr(phoneStr);
						// The code is compared on the device with the one the server returned,
						// ignoring case; this step starts no task, and changeView moves straight
						// to the password step.
						if(checkCode.equalsIgnoreCase(codeStr)){
							changeView();
						}else {
							Toast.makeText(RegisterInPhoneActivity.this, R.string.register_in_phone_checkcode_error, Toast.LENGTH_SHORT).show();
						}
						break;
					case MODIFY_PSD:
						psdStr = filter.trimStr(phoneStr);
						break;
				}
					// Only the phone and password steps call the server; the button stays
					// unclickable until showData makes it clickable again.
					if( MODIFY_PSD == step&& isRun ||  GET_CODE == step&& isRun){
						ActivityTask listTask = new ActivityTask(RegisterInPhoneActivity.this);
						listTask.execute(step);
						v.setClickable(false);
					}
			}
		});
	}

	@Override
	public void getData(int tag) {
		switch (tag) {
		case GET_CODE:
				result = busi.getRegisterCode(phoneNo);
			break;
		case REGET_CODE:
			result = busi.getRegisterCode(phoneNo);
			break;
		case MODIFY_PSD:
			result = busi.registerwithPhone(phoneNo, codeStr, psdStr);
			break;
		case LOGIN:
			User param = new User();
			param.setUserName(phoneNo);
			param.setPwd(psdStr);
			// The user name is saved before logging in, and the login response is not kept in
			// result.
			LoginUtil.saveLoginUserinfo(this, param.getUserName());
			/**用户登录*/
			busi.userLogin(param, false);
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Turns the shared input into a masked password field, shows the confirmation field and sets
	 * the tag to MODIFY_PSD. oldPwd is read from the result of the last code request.
	 */
	private void changeView(){
		rbConfirm.setClickable(true);
		oldPwd = result.getDescription();
		ivStepImage.setImageResource(R.drawable.btn_userstep3);
		tvSendCodePhoneInfo.setVisibility(View.GONE);
		bRegetCode.setVisibility(View.GONE);
		etPsdConfirm.setVisibility(View.VISIBLE);
		etPhone.setText("");
		etPhone.setTransformationMethod(PasswordTransformationMethod.getInstance());
		etPsdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
		etPhone.setHint(res.getString(R.string.register_in_phone_input_psd));
		rbConfirm.setText(R.string.register_in_phone_finish_register_action);
		rbConfirm.setBackgroundResource(R.drawable.e61456_rectangle_nocorners);
		rbConfirm.setTag(MODIFY_PSD);
	}

	@Override
	public void showData(int tag) {
		// A null result makes the button clickable again and shows a failure toast, whatever the
		// step.
		if (result!=null) {
			switch (tag) {
			case GET_CODE:
				// getStatus can be null, so both null and false take the failure branch.
				if (result.getStatus()!=null&&result.getStatus()) {
					//获取验证码成功
					checkCode = result.getDescription();
					rbConfirm.setClickable(true);
					tvInfo.setText("");
					tvInfo.setVisibility(View.GONE);
					ivStepImage.setImageResource(R.drawable.btn_userstep2);
					etPhone.setText("");
					etPhone.setHint(res.getString(R.string.register_in_phone_input_code));
					tvSendCodePhoneInfo.setVisibility(View.VISIBLE);
					String phoneInfo = String.format(res.getString(R.string.register_in_phone_code_hadsend),phoneNo); 
					// Only the text from the first ':' to the end is coloured; for example, in
					// "Sent to:123" indexes 7 to 11 are coloured.
					tvSendCodePhoneInfo.setText(getSpannableStr(phoneInfo, R.color.color_e61456, res, phoneInfo.indexOf(":"), phoneInfo.length()));
					tvLinkAgreement.setVisibility(View.GONE);
					rbIsSelect.setVisibility(View.GONE);
					bRegetCode.setBackgroundResource(R.drawable.color999_rectangle_nocorners);
					bRegetCode.setText(String.format(res.getString(R.string.register_in_phone_regetcode),waitingTime));
					bRegetCode.setVisibility(View.VISIBLE);
					bRegetCode.setClickable(false);
					// Starts the countdown; each MyHandler tick schedules the next one a second
					// later.
					Message mes = handler.obtainMessage(what);
					handler.sendMessageDelayed(mes, 1000);
					rbConfirm.setText(R.string.register_in_phone_send_code_action);
					rbConfirm.setBackgroundResource(R.drawable.e61456_rectangle_nocorners);
					rbConfirm.setTag(SEND_CODE);
				}else {
					if (result!=null&&!Boolean.TRUE.equals(result.getStatus())) {
						rbConfirm.setClickable(true);
						ActivityUtil.toast(RegisterInPhoneActivity.this, result.getDescription(), Toast.LENGTH_SHORT);
					}
				}
				break;
			case MODIFY_PSD:
				// On success the shop status becomes the user state, RESULT_OK is set if the
				// caller asked for it, and LOGIN runs with the same phoneNo and psdStr.
				if (result.getStatus()) {
					rbConfirm.setClickable(true);
					Toast.makeText(this, res.getString(R.string.password_modify_success), Toast.LENGTH_SHORT).show();
					MyApp.token.setShopstatus(ShopStatus.userUI.toString());
					HomeActivity.loginState = ShopStatus.userUI.toString();
					if (setResult) {
						setResult(RESULT_OK);
					}
					new ActivityTask(this).execute(LOGIN);
				}else {
					rbConfirm.setClickable(true);
					ActivityUtil.toast(RegisterInPhoneActivity.this, result.getDescription(), Toast.LENGTH_SHORT);
				}
			break;
			case REGET_CODE:
				if (result.getStatus()) {
					checkCode = result.getDescription();
					// A new code restarts the countdown from 60.
					waitingTime = 60;
					bRegetCode.setText(String.format(res.getString(R.string.register_in_phone_regetcode),waitingTime));
					bRegetCode.setVisibility(View.VISIBLE);
					bRegetCode.setClickable(false);
					Message mes = handler.obtainMessage(what);
					handler.sendMessageDelayed(mes, 1000);
				}else {
					ActivityUtil.toast(RegisterInPhoneActivity.this, result.getDescription(), Toast.LENGTH_SHORT);
				}
				break;
			case LOGIN:
				if (MyApp.token!=null) {
					MyApp.token.setShopstatus(ShopStatus.userUI.toString());
					HomeActivity.loginState = ShopStatus.userUI.toString();
					/**登录跳转到个人中心 */
					HomeActivity.mTabHost.setCurrentTab(3);
					HomeActivity.mTabHost.setCurrentTab(2);
					this.finish();
				}
				break;
			default:
				break;
			}
		} else {
			rbConfirm.setClickable(true);
			Toast.makeText(this, R.string.message_fail, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Wraps str in a foreground-colour span over [start, end); color is a colour resource id
	 * resolved through res.
	 */
	public  SpannableString getSpannableStr(String str,int color,
            Resources res,int start,int end) {
        SpannableString  sps = new SpannableString (str) ;
        ForegroundColorSpan fcs = new ForegroundColorSpan(res.getColor(color))  ;
        sps.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sps ;
    }
	
	private class MyHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case what:
				// Each tick lowers the count and redraws the label; from 60 that takes 60 ticks,
				// about a minute, before the else branch allows a resend.
				waitingTime -- ;
				bRegetCode.setText(String.format(res.getString(R.string.register_in_phone_regetcode),waitingTime));
				if(waitingTime>0){//判断如果时间过了设置的时间就停止计数，否则延时1s发送Message  
					Message mes = handler.obtainMessage(what);
					handler.sendMessageDelayed(mes, 1000);
				}else {
					bRegetCode.setTextColor(res.getColor(R.color.my_title_chars));
					bRegetCode.setText(R.string.register_in_phone_regetcode_notime);
					bRegetCode.setBackgroundResource(R.drawable.e61456_rectangle);
					bRegetCode.setClickable(true);
					// A new listener is attached each time the count reaches zero; a click
					// requests REGET_CODE only when the network is available.
					bRegetCode.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//判断网络连接
							if (ActivityUtil.isNetAvailable(RegisterInPhoneActivity.this)) {
								ActivityTask listTask = new ActivityTask(RegisterInPhoneActivity.this);
								listTask.execute(REGET_CODE);
							}else {
								Toast.makeText(RegisterInPhoneActivity.this, R.string.no_net_error, Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen only on the first key event, not on repeats, and false is
		// returned either way.
		if (KeyEvent.KEYCODE_BACK==keyCode&&0==event.getRepeatCount()) {
			finish();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// Removes pending countdown ticks so the handler stops updating the views once the screen
		// is destroyed.
		handler.removeMessages(what);
		super.onDestroy();
	}
}
