/*
 * Shared login screen logic: onCreate finds the user name and password fields, and the click
 * listener validates the input and starts LoginAsync, which logs in and loads user info off the UI
 * thread. On success the activity either finishes with RESULT_OK or, when the launching intent's
 * idata extra equals shopUI, chains BusiLoginAsync to fetch shop details. Both tasks work on the
 * shared MyApp.token. The isAuto field, set by LoginAsync's constructor, decides whether that
 * token is saved to the "token" preferences. The last user name typed is kept in the "userName"
 * preferences.
 */
package com.lanrotix.mobile.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.MyselfFragment;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ShopLogin;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.Token;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.model.dao.UserDao;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.ValidationFilter;

public class BaseLoginActivity extends BaseActivity {
	
	EditText userName;
	EditText password;
	CheckBox auto_login_checkbox;
	ImageView userName_reset;
	ImageView password_reset;
	
	/**登陆请求异步任务*/
	LoginAsync loginAsync;
	/**商家登陆请求异步任务*/	
	BusiLoginAsync busiLoginAsync;
	/**是否自动登陆*/
	boolean isAuto  = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Both input frames hold children with the same ids, so each field and reset icon is
		// looked up inside its own frame, and the password frame's shared title label is given the
		// password text.
		FrameLayout input_password_framelayout = (FrameLayout) findViewById(R.id.input_password_framelayout);
		FrameLayout input_userName_framelayout = (FrameLayout) findViewById(R.id.input_userName_framelayout);
		((TextView)input_password_framelayout.findViewById(R.id.login_userNametitle)).setText(R.string.login_passwordtitle);
		this.userName = ((EditText)input_userName_framelayout.findViewById(R.id.login_userName));
		this.password = ((EditText)input_password_framelayout.findViewById(R.id.login_userName));
		this.userName_reset = ((ImageView)input_userName_framelayout.findViewById(R.id.login_userName_reset));
		this.password_reset =  ((ImageView)input_password_framelayout.findViewById(R.id.login_userName_reset));
		
		// The two reset icons share the id login_userName_reset and so reach the same case in
		// LoginClick; these tags are what tells them apart there.
		password_reset.setTag("password_reset");
		userName_reset.setTag("userName_reset");
		
		
		// The password field shares its id with the user name field, so its masked input type is
		// set in code here.
		this.password.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		

		auto_login_checkbox = ((CheckBox)findViewById(R.id.auto_login_checkbox));
		 
		
	}
	
	/**
	 * 保存用户信息
	 * @param token
	 */
	protected void SaveUseInfoInSharedPreference(Token token) {
		
		// endTime is expires_in added straight to the current millis with no unit conversion, e.g.
		// expires_in "3600" at start 1,000,000 gives 1,003,600; a non-numeric expires_in makes
		// Long.valueOf throw NumberFormatException.
		long startTime = System.currentTimeMillis();
		SharedPreferences  prefs = getSharedPreferences("token", Context.MODE_PRIVATE) ; 
		SharedPreferences.Editor editor = prefs.edit(); 
		editor.putString("userId", token.getUser_id());
		editor.putString("expiresIn", token.getExpires_in());
		editor.putLong("startTime", startTime);
		editor.putLong("endTime", Long.valueOf(token.getExpires_in()) + startTime);
		editor.putString("refreshToken", token.getRefresh_token());
		editor.putString("accessToken", token.getAccess_token());
		editor.putBoolean("isAutoLogin", true);
		// isShop stores the token's status string as the tasks last set it: userUI, shopUI or
		// shopOther.
		editor.putString("isShop", token.getShopstatus().toString());
		// commit writes synchronously on the calling thread, which here is the UI thread, since
		// the tasks call this from onPostExecute.
		editor.commit();	
	}
	
	protected void SaveUseName(String userName) {
		
		SharedPreferences  prefs = getSharedPreferences("userName", Context.MODE_PRIVATE) ; 
		SharedPreferences.Editor editor = prefs.edit(); 
		editor.putString("userName", userName);
		editor.commit();	
	}
	
	/**
	 * Returns an empty string when no name has been saved yet, leaving the field blank.
	 */
	protected String readUseName() {
		
		SharedPreferences  prefs = getSharedPreferences("userName", Context.MODE_PRIVATE) ; 
		
		return prefs.getString("userName", "");	
	}

	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();

	}
	

	/**登陆按钮点击处理事件
	 * @ClassName: LoginClick 
	 */
	public class LoginClick implements OnClickListener{

		@Override
		public void onClick(View v) {
			// Dispatches on the view id so that one listener instance can serve every clickable
			// view the subclass attaches it to.
			int id = v.getId();
			
			switch(id){
			case R.id.forget_pwd://找回密码
				
				startActivity(BackPasswordActivity.class);
				break;
			case R.id.login_actionll_emailregister_rl:

				startActivity(RegisteInMailActivity.class);
				break;
				
			case R.id.login_with_qq:
				new UserBusi().userLoginThroughThirdParty(BaseLoginActivity.this, 1);
				break;
				
			case R.id.login_with_sina:
				new UserBusi().userLoginThroughThirdParty(BaseLoginActivity.this, 0);
				break;
				
			case R.id.login_actionll_phoneregister_rl:
				startActivity(RegisterInPhoneActivity.class);
				
				break;	
				
			case R.id.businessLogin_atOnceEnter_rl://立即入驻商铺
				startActivity(ShopperEnterActivity.class);
				
				break;
				
			case R.id.login_userName_reset://重置输入框按钮
				// Any tag other than "password_reset" clears the user name field.
				if(v.getTag().toString().equalsIgnoreCase("password_reset"))
					password.setText("");
				else 
					userName.setText("");
				
				break;
				
			case R.id.btn_back://返回
				
				finish();
				break;
				
			case R.id.titleAction://登陆
				
				User temp_user = new User();
				temp_user.setUserName(userName.getText().toString());
				temp_user.setPwd(password.getText().toString());
				
				ValidationFilter validationFilter = new ValidationFilter();
				
				// Input is accepted if the name passes isRequiredRegistedName alone, or if it is a
				// mail address and the password passes isRequiredPassword; in the first case the
				// password is never checked here.
				if(!(validationFilter.isRequiredRegistedName(temp_user.getUserName()) || 
						(validationFilter.isMail(temp_user.getUserName()) && validationFilter.isRequiredPassword(temp_user.getPwd())))) {
					
					Toast.makeText(getBaseContext(),R.string.input_illegal,
                            Toast.LENGTH_SHORT).show();
				} 
				else if(ActivityUtil.isNetAvailable(getBaseContext())) {
					// The constructor copies the checkbox state into the outer isAuto field.
					loginAsync = new LoginAsync(temp_user, auto_login_checkbox.isChecked());
					loginAsync.execute();
				}
				else {
					Toast.makeText(getBaseContext(),R.string.no_net_error,
	                        Toast.LENGTH_SHORT).show();
				}
				// The name is saved on every login tap, including rejected and offline ones, so
				// readUseName refills it next time.
				SaveUseName(temp_user.getUserName());
				break;

				
			}
	
		}	
		
	}
	
	protected class LoginAsync extends AsyncTask<Void,Void,BaseObj<Token>> {
		
		User user;
		
		public LoginAsync(User user) {
			
			this.user = user;
			
			// A null user is replaced by an empty User so that doInBackground always has an object
			// to send.
			if(this.user == null) this.user = new User();
		}
		
		public LoginAsync(User user, boolean autoLogin) {
			this(user);
			// isAuto lives on the outer activity, so BusiLoginAsync later reads the same value.
			isAuto = autoLogin;
		}
		
		@Override
		protected BaseObj<Token> doInBackground(Void... param) {

			UserBusi UserBusi = new UserBusi();			
			BaseObj<Token> mytoken = UserBusi.userLogin(user);	
			// User info is fetched only when login succeeds and MyApp.token is set. If the info or
			// its data is missing, the token is cleared, and onPostExecute then just dismisses the
			// dialog and leaves the screen open.
			if(null != mytoken && mytoken.getStatus() && null !=MyApp.token) {
				
				MyApp.userinfo = new UserBusi().getUserInfo(MyApp.token);
				if(null != MyApp.userinfo && MyApp.userinfo.getData() != null) {
					
					MyselfFragment.isFirstLogin = true;
					new UserDao().addCoin("LOGIN");
				}else 
					MyApp.token = null;
			}
			
			return mytoken;
		}

		
		@Override
		protected void onPostExecute(BaseObj<Token> result) {
			super.onPostExecute(result);
			// Closes the dialog opened in onPreExecute before any branch, so every outcome closes
			// it.
			dismissProgressDialog();
			if(result != null) {
				if(!result.getStatus()){
					Toast.makeText(getBaseContext(),result.getDescription(),
	                        Toast.LENGTH_SHORT).show();
				} else {
					if(MyApp.token != null) {
						
						// Marks the token as an ordinary user first. The saved copy keeps this
						// status unless BusiLoginAsync changes it.
						MyApp.token.setShopstatus(ShopStatus.userUI.toString());
						if(isAuto)
							SaveUseInfoInSharedPreference(MyApp.token);
						// For a shop login a second request runs and this task does not finish the
						// activity; otherwise the original intent is returned as the result.
						if(getIntent().getStringExtra(idata).equalsIgnoreCase(ShopStatus.shopUI.toString())) {

							busiLoginAsync = new BusiLoginAsync();
							busiLoginAsync.execute();	
						} else {
							
							setResult(RESULT_OK, getIntent());
							finish();
						}
					} 
				}
			}else {
				
				Toast.makeText(getBaseContext(),R.string.busi_login_fail,
                       Toast.LENGTH_SHORT).show();
				
			}
			
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}
	};
	
	/**
	 * Runs only after LoginAsync succeeds with a shopUI intent, and fetches shop details using
	 * MyApp.token.
	 */
	protected class BusiLoginAsync extends AsyncTask<Void,Void,BaseObj<ShopLogin>> {
		
		@Override
		protected BaseObj<ShopLogin> doInBackground(Void... params) {
			
			UserBusi UserBusi = new UserBusi();
			return UserBusi.malluserinfo(MyApp.token);		
		}

		
		@Override
		protected void onPostExecute(BaseObj<ShopLogin> result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			if(result != null && result.getStatus()) {
				
				// Data with errors gives shopOther and no data gives shopUI; data without errors
				// leaves the userUI status set by LoginAsync.
				if(result.getData() != null && result.getData().isErrors()) {
					MyApp.token.setShopstatus(ShopStatus.shopOther.toString());
				} else if(result.getData() == null) {
					MyApp.token.setShopstatus(ShopStatus.shopUI.toString());
				}
				
				// Saves the token again so that the stored isShop holds the final status rather
				// than userUI.
				if(isAuto)
					SaveUseInfoInSharedPreference(MyApp.token);
				// Writes the final status into the intent so the caller receives it through
				// setResult.
				getIntent().putExtra(idata, MyApp.token.getShopstatus().toString());
				setResult(RESULT_OK, getIntent());
				finish();
			
			} else {
				// On failure the activity stays open, and MyApp.token keeps the userUI status,
				// already saved if isAuto is set.
				Toast.makeText(BaseLoginActivity.this,R.string.busi_login_fail,
                       Toast.LENGTH_SHORT).show();
			}
			
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}
	};
	
}
