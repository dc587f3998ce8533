/*
 * Email registration screen: it reads a nickname, an email and a password typed twice, checks
 * them, and then registers the user and logs them in. A click on the action button fills the
 * shared param and starts an ActivityTask with REGISTER. getData and showData branch on the tag
 * passed to ActivityTask.execute. A successful REGISTER result starts a second task with LOGIN,
 * which reuses nickNameStr and the password field. A non-null MyApp.token then switches the home
 * tabs and closes the screen.
 */
package com.lanrotix.mobile.activity;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.mobile.HomeActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.listener.Textwatcher;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.LoginUtil;

/**
 * 邮箱注册Activity
 */
public class RegisteInMailActivity extends
	UserModifyBaseActivity {

	public ImageView ivNickName;
	public ImageView ivMail;
	public ImageView ivPassword;
	public ImageView ivPasswordAagin;
	

	public TextView tvNickName;
	public TextView tvMail;
	public TextView tvPassword;
	public TextView tvPasswordAagin;

	public EditText nickName;
	public EditText mail;
	public EditText password;
	public EditText passwordAagin;

	/**
	 * Saved on each button click so that getData's LOGIN branch can reuse the trimmed nickname
	 * without reading the field again.
	 */
	public String nickNameStr;
	public String mailStr;
	
	private final String TAG = "RegisteInMailActivity";

	public final int LIST_PIC = 0;
	public final int CAPTURE_PIC = 1;

	/**
	 * Tag values passed to ActivityTask.execute and compared in getData and showData; REGISTER
	 * always runs before LOGIN.
	 */
	public final int REGISTER = 1;
	public final int LOGIN = 2;
	
	/**
	 * Read from the launching intent's "setResult" extra, which defaults to false; when true,
	 * showData returns RESULT_OK before finishing.
	 */
	private boolean setResult = false;
	

	/**
	 * 初始化监听事件
	 */
	protected void initLinstener() {
		tvAction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// All four inputs are trimmed first. The checks below run in order and only the
				// first failing one shows its message. For example, if both passwords pass the
				// format check but differ, such as "abc123" and "abc124", only the mismatch branch
				// fires.
				nickNameStr = filter.trimStr(nickName.getText().toString());
				mailStr = filter.trimStr(mail.getText().toString());
				String pwd = filter.trimStr(password.getText().toString());
				String pwdAgain = filter.trimStr(passwordAagin.getText()
						.toString());

				// A missing nickname and a missing email share one message.
				if (filter.isNull(nickNameStr) || filter.isNull(mailStr)) {
					String message = res
							.getString(R.string.register_name_null);
					showMessage(message, dialogButtonText);
				} else if (filter.isNull(pwd)) {
					String message = res
							.getString(R.string.register_password_null);
					showMessage(message, dialogButtonText);
				} else if (filter.isNull(pwdAgain)) {
					String message = res
							.getString(R.string.password_confirm_error);
					showMessage(message, dialogButtonText);
				} else if (!filter.isRequiredRegistedName(nickNameStr)) {
					String message = res
							.getString(R.string.register_name_format);
					showMessage(message, dialogButtonText);
				} else if (!filter.isMail(mailStr)) {
					String message = res
							.getString(R.string.register_mail_format);
					showMessage(message, dialogButtonText);
				} else if (!filter.isRequiredPassword(pwd)) {
					String message = res
							.getString(R.string.register_password_format);
					showMessage(message, dialogButtonText);
				} else if (!pwd.equals(pwdAgain)) {
					String message = res
							.getString(R.string.password_confirm_error);
					showMessage(message, dialogButtonText);
				} else {
					// param must be filled before the task starts because getData's REGISTER
					// branch sends it as is.
					param.setEmail(mailStr);
					param.setPwd(pwd);
					param.setUserName(nickNameStr);

					ActivityTask listTask = new ActivityTask(
							RegisteInMailActivity.this);
					listTask.execute(REGISTER);
				}

			}
		});
	}

	@Override
	public void initView() {
		// The layout is set before any lookup because the activity's findViewById searches the
		// content view set here.
		setContentView(R.layout.activity_register_in_mail);
		super.initView();
		
		setResult = paramIntent.getBooleanExtra("setResult", false);
		
		// The four fields reuse one input layout with the same child ids. Each lookup therefore
		// goes from the field's container to input_userName and then to the child, so the right
		// copy is found.
		this.tvPasswordAagin = (TextView) this
				.findViewById(R.id.flRegisterInMailConfirmPassword)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userNametitle);

		this.tvPassword = (TextView) this
				.findViewById(R.id.flRegisterInMailPassword)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userNametitle);
		this.tvNickName = (TextView) this
				.findViewById(R.id.flRegisterInMailName)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userNametitle);
		this.tvMail = (TextView) this.findViewById(R.id.flRegisterInMailMail)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userNametitle);

		this.ivPasswordAagin = (ImageView) this
				.findViewById(R.id.flRegisterInMailConfirmPassword)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userName_reset);
		this.ivPassword = (ImageView) this
				.findViewById(R.id.flRegisterInMailPassword)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userName_reset);
		this.ivNickName = (ImageView) this
				.findViewById(R.id.flRegisterInMailName)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userName_reset);
		this.ivMail = (ImageView) this.findViewById(R.id.flRegisterInMailMail)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userName_reset);

		this.passwordAagin = (EditText) this
				.findViewById(R.id.flRegisterInMailConfirmPassword)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userName);
		this.password = (EditText) this
				.findViewById(R.id.flRegisterInMailPassword)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userName);
		this.nickName = (EditText) this
				.findViewById(R.id.flRegisterInMailName)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userName);
		this.mail = (EditText) this.findViewById(R.id.flRegisterInMailMail)
				.findViewById(R.id.input_userName)
				.findViewById(R.id.login_userName);

		tvPasswordAagin.setText(R.string.user_password_again);
		tvPassword.setText(R.string.register_in_mail_password);
		tvNickName.setText(R.string.register_in_mail_nick_name);
		tvMail.setText(R.string.register_in_mail_mail);

		tvAction.setText(R.string.register_in_mail_register_action);

		tvTitle.setText(res.getString(R.string.register_in_mail_title));

		// The password variation takes effect only when combined with TYPE_CLASS_TEXT; together
		// they mask the typed characters.
		passwordAagin.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);

		passwordAagin.addTextChangedListener(new Textwatcher(ivPasswordAagin));
		password.addTextChangedListener(new Textwatcher(ivPassword));
		nickName.addTextChangedListener(new Textwatcher(ivNickName));
		mail.addTextChangedListener(new Textwatcher(ivMail));

		// Each clear icon starts hidden and empties its own field when tapped.
		initClearButton(ivPasswordAagin, passwordAagin);
		initClearButton(ivPassword, password);
		initClearButton(ivNickName, nickName);
		initClearButton(ivMail, mail);
		initLinstener();
	}

	/**
	 * Binds one clear icon to one EditText; the final parameters let the click listener keep both.
	 */
	private void initClearButton(final ImageView iv, final EditText et) {
		iv.setVisibility(View.GONE);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et.setText("");
			}

		});

	}

	@Override
	public void getData(int tag) {
		// REGISTER stores the server reply in result for showData. The other branch copies the
		// nickname and the current trimmed password into param, saves the user name and calls
		// userLogin. userLogin's return value is ignored, and showData checks MyApp.token instead.
		if (REGISTER == tag) {
			result = busi.registerUserInMail(param);
		} else {
			param.setUserName(nickNameStr);
			param.setPwd(filter.trimStr(password.getText().toString()));


			LoginUtil.saveLoginUserinfo(this,param.getUserName());
			busi.userLogin(param, false);
		}

	}

	@Override
	public void showData(int tag) {

		if (REGISTER == tag) {
			if (result != null) {
				// A null status counts as failure, and the server's description is shown. On
				// success, a second task runs the LOGIN step.
				if (result.getStatus() != null && result.getStatus() ) {
					ActivityTask listTask = new ActivityTask(this);
					listTask.execute(LOGIN);
				} else {
					showMessage(result.getDescription(), dialogButtonText);
				}
			} else {
				// A null result, with no server reply to show, falls back to a generic failure
				// toast.
				Toast.makeText(this, R.string.message_fail, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// When the token is still null, nothing happens: no message is shown and the screen
			// stays open.
			if (MyApp.token != null ) {
				MyApp.token.setShopstatus(ShopStatus.userUI.toString());
				HomeActivity.loginState = ShopStatus.userUI.toString();
				// Selecting tab 3 first makes the switch to tab 2 a real change even when tab 2
				// was already the current tab.
				HomeActivity.mTabHost.setCurrentTab(3);
				HomeActivity.mTabHost.setCurrentTab(2);
				// This is the boolean field read from the intent, not the Activity method of the
				// same name called on the next line.
				if(setResult){
					this.setResult(Activity.RESULT_OK);
				}
				this.finish();
			}
		}

	}

}
