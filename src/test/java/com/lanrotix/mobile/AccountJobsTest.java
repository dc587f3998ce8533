/*
 * Robolectric tests for the account screens: login and auto-login, registration by phone and by
 * mail, password recovery and change, profile editing and business login. Each test opens
 * activities through the helpers, follows the intent the previous screen started, and checks
 * toasts, dialogs, tip text or screen text. The static login state in MyApp and MyselfFragment is
 * shared across tests, so the first-login flag is reset before each test and logsIn clears the
 * token first. open, idle, texts and loginAs are inherited from AppTest.
 */
package com.lanrotix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrotix.mobile.activity.BackPasswordActivity;
import com.lanrotix.mobile.activity.BusinessLoginActivity;
import com.lanrotix.mobile.activity.IndividualInfoActivity;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.ModifyPasswordsActivity;
import com.lanrotix.mobile.activity.RegisteInMailActivity;
import com.lanrotix.mobile.activity.RegisterInPhoneActivity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ShopStatus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AccountJobsTest extends AppTest {

	@Before
	public void resetStatics() {
		// The flag is static, so it would otherwise carry over from whichever test ran before.
		MyselfFragment.isFirstLogin = false;
	}

	/** 主页"我的"标签 */
	private static HomeActivity myTab() {
		HomeActivity home = open(HomeActivity.class, null);
		// Tab index 2 is the mine tab; idle runs queued work so the tab's views are filled before
		// they are read.
		home.getTabHost().setCurrentTab(2);
		idle();
		return home;
	}

	private static Intent next(Activity a) {
		// Returns the next intent the activity started and removes it from the queue, so a second
		// call gives the one after it.
		return shadowOf(a).getNextStartedActivity();
	}

	private static String screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	private static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** 输入行（include_input_row）里的输入框 */
	private static EditText field(Activity a, int row) {
		// Every input row reuses one included layout, so each row's edit text has the same id; the
		// row is looked up first to pick the right field.
		return (EditText) a.findViewById(row).findViewById(R.id.login_userName);
	}

	private static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// idle after the click lets any background request and its callback finish before the test
		// asserts.
		idle();
	}

	private static <T extends Activity> T submitLogin(T a, String name, String pwd) {
		field(a, R.id.input_userName_framelayout).setText(name);
		field(a, R.id.input_password_framelayout).setText(pwd);
		click(a, R.id.titleAction);
		return a;
	}

	private static boolean logsIn(String name, String pwd) {
		// The token is cleared first so success is judged by this login alone: the screen finishes
		// only when the login is accepted.
		MyApp.token = null;
		return submitLogin(open(LoginActivity.class, null), name, pwd).isFinishing();
	}

	@Test
	public void j29_loginAndAutoLoginRestoredAtNextStart() {
		HomeActivity home = myTab();
		home.findViewById(R.id.myself_individualLogin).performClick();
		Intent req = next(home);
		// open receives the intent that home started, so the finished login can be answered with
		// receiveResult on the same request.
		LoginActivity login = open(LoginActivity.class, req);
		((CheckBox) login.findViewById(R.id.auto_login_checkbox)).setChecked(true);
		submitLogin(login, "zhangsan", "123456");
		assertTrue(login.isFinishing());
		// Feeds the login's result back to home as the system would, so the mine tab redraws as
		// logged in.
		shadowOf(home).receiveResult(req, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		idle();
		assertTrue(screen(home).contains("您好，zhangsan"));

		// 下次启动：MyApp 从 "token" 恢复登录，个人中心用它取到资料
		MyApp.token = null;
		MyApp.userinfo = null;
		// loginState is set back to the login-screen value so the tab is built as it would be on a
		// first launch.
		HomeActivity.loginState = ShopStatus.loginUI.toString();
		((MyApp) RuntimeEnvironment.getApplication()).onCreate();
		assertNotNull(MyApp.token);
		assertTrue(screen(myTab()).contains("您好，zhangsan"));
	}

	@Test
	public void loginChecksAndRefusals() {
		LoginActivity a = submitLogin(open(LoginActivity.class, null), "a", "123456");
		assertEquals(str(R.string.input_illegal), toast());
		// A fresh login screen shows the name from the refused attempt, so the typed name is kept
		// even when login fails.
		assertEquals("a", field(open(LoginActivity.class, null), R.id.input_userName_framelayout).getText().toString());
		submitLogin(a, "zhangsan", "wrong1");
		assertEquals(str(R.string.busi_login_fail), toast());
		assertFalse(a.isFinishing());
		assertNull(MyApp.token);
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removing both network types leaves no connection, so even correct credentials are
		// refused with no_net_error and no token is set.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		submitLogin(a, "zhangsan", "123456");
		assertEquals(str(R.string.no_net_error), toast());
		assertNull(MyApp.token);
	}

	@Test
	public void j31_registerByPhoneWithSmsCode() {
		HomeActivity home = myTab();
		home.findViewById(R.id.login_actionll_phoneregister_rl).performClick();
		RegisterInPhoneActivity a = open(RegisterInPhoneActivity.class, next(home));
		// The single etInputPhone field takes the phone number, then the code, then the password,
		// as the screen moves through its steps.
		type(a, R.id.etInputPhone, "13900000009");
		click(a, R.id.ibCommitInfo);
		assertTrue(screen(a).contains("验证码已发送至:13900000009"));
		// 短信收到的验证码
		type(a, R.id.etInputPhone, ReflectionHelpers.getField(a, "checkCode"));
		click(a, R.id.ibCommitInfo);
		type(a, R.id.etInputPhone, "abc123");
		type(a, R.id.etPsdConfirm, "abc123");
		click(a, R.id.ibCommitInfo);
		assertEquals(str(R.string.password_modify_success), toast());
		assertTrue(a.isFinishing());
		assertTrue(screen(home).contains("13900000009"));
		// The new account can log in straight away with the password chosen during registration.
		assertTrue(logsIn("13900000009", "abc123"));
	}

	@Test
	public void phoneRegisterChecks() {
		RegisterInPhoneActivity a = open(RegisterInPhoneActivity.class, null);
		View go = a.findViewById(R.id.ibCommitInfo);
		((CheckBox) a.findViewById(R.id.rbSelect)).setChecked(false);
		assertFalse(go.isClickable());
		((CheckBox) a.findViewById(R.id.rbSelect)).setChecked(true);
		type(a, R.id.etInputPhone, "12345");
		click(a, R.id.ibCommitInfo);
		assertEquals(str(R.string.phone_error), toast());
		type(a, R.id.etInputPhone, "13800000001");
		click(a, R.id.ibCommitInfo);
		assertEquals("该手机号已注册", toast());
		// This number passes the registration check, so the code step that follows can be tested.
		type(a, R.id.etInputPhone, "13900000008");
		click(a, R.id.ibCommitInfo);
		type(a, R.id.etInputPhone, "x");
		click(a, R.id.ibCommitInfo);
		assertEquals(str(R.string.register_in_phone_checkcode_error), toast());
		type(a, R.id.etInputPhone, ReflectionHelpers.getField(a, "checkCode"));
		click(a, R.id.ibCommitInfo);
		// Each row holds the expected message id, the password and the confirmation. The rows run
		// in order on the same screen, and each one breaks exactly one rule.
		Object[][] cases = { { R.string.register_password_null, "", "" }, { R.string.register_password_format, "abc", "abc" },
				{ R.string.password_confirm_error, "abc123", "abc124" } };
		for (Object[] c : cases) {
			type(a, R.id.etInputPhone, (String) c[1]);
			type(a, R.id.etPsdConfirm, (String) c[2]);
			click(a, R.id.ibCommitInfo);
			assertEquals(str((Integer) c[0]), toast());
		}
		assertFalse(a.isFinishing());
	}

	private static void mailForm(RegisteInMailActivity a, String... v) {
		// Fills name, mail, password and confirmation in that order, so v needs at least four
		// values.
		int[] rows = { R.id.flRegisterInMailName, R.id.flRegisterInMailMail, R.id.flRegisterInMailPassword, R.id.flRegisterInMailConfirmPassword };
		for (int i = 0; i < rows.length; i++) {
			field(a, rows[i]).setText(v[i]);
		}
		click(a, R.id.titleAction);
	}

	@Test
	public void j32_registerByMail() {
		HomeActivity home = myTab();
		home.findViewById(R.id.login_actionll_emailregister_rl).performClick();
		RegisteInMailActivity a = open(RegisteInMailActivity.class, next(home));
		mailForm(a, "wangwu", "wangwu@example.com", "abc123", "abc123");
		assertTrue(a.isFinishing());
		assertTrue(screen(home).contains("wangwu"));
		assertTrue(logsIn("wangwu@example.com", "abc123"));
	}

	@Test
	public void j32_passwordWithSymbolsLogsIn() {
		HomeActivity home = myTab();
		home.findViewById(R.id.login_actionll_emailregister_rl).performClick();
		RegisteInMailActivity a = open(RegisteInMailActivity.class, next(home));
		// In a form body, '&' and '+' change the value unless they are encoded; this checks they
		// reach the server intact and match again at login.
		mailForm(a, "zhaoliu", "zhaoliu@example.com", "a-b&c+1", "a-b&c+1");
		assertTrue(a.isFinishing());
		assertTrue(logsIn("zhaoliu@example.com", "a-b&c+1"));
	}

	@Test
	public void mailRegisterChecks() {
		RegisteInMailActivity a = open(RegisteInMailActivity.class, null);
		// Mail registration shows its errors in alert dialogs, not toasts. Each row gives the
		// expected message, then name, mail, password and confirmation; an empty confirmation with
		// a valid password counts as a mismatch.
		Object[][] cases = { { R.string.register_name_null, "", "w@example.com", "abc123", "abc123" },
				{ R.string.register_password_null, "wangwu", "w@example.com", "", "" },
				{ R.string.password_confirm_error, "wangwu", "w@example.com", "abc123", "" },
				{ R.string.register_name_format, "w", "w@example.com", "abc123", "abc123" },
				{ R.string.register_mail_format, "wangwu", "w@", "abc123", "abc123" },
				{ R.string.register_password_format, "wangwu", "w@example.com", "abc", "abc" },
				{ R.string.password_confirm_error, "wangwu", "w@example.com", "abc123", "abc124" } };
		for (Object[] c : cases) {
			mailForm(a, (String) c[1], (String) c[2], (String) c[3], (String) c[4]);
			assertEquals(str((Integer) c[0]), dialog());
		}
		// A valid form with a name that is already taken gets the refusal text.
		mailForm(a, "zhangsan", "z@example.com", "abc123", "abc123");
		assertEquals("该用户名或邮箱已被注册", dialog());
		assertFalse(a.isFinishing());
	}

	@Test
	public void j33_recoverForgottenPassword() {
		HomeActivity home = myTab();
		home.findViewById(R.id.myself_individualLogin).performClick();
		Intent req = next(home);
		LoginActivity login = open(LoginActivity.class, req);
		login.findViewById(R.id.forget_pwd).performClick();
		BackPasswordActivity b = open(BackPasswordActivity.class, next(login));
		type(b, R.id.backpwd_anInput, "zhangsan@example.com");
		click(b, R.id.backpwd_next);
		// back_pwd_sure1 on screen means the account step passed and the code step comes next.
		assertTrue(screen(b).contains(str(R.string.back_pwd_sure1)));
		// 邮件收到的验证码
		type(b, R.id.backpwd_anInput, ((BaseObj<?>) ReflectionHelpers.getField(b, "codeResult")).getDescription());
		click(b, R.id.backpwd_next);
		type(b, R.id.back_pwd_inputpassword, "newpw1");
		type(b, R.id.backpwd_anInput, "newpw1");
		click(b, R.id.backpwd_next);
		assertTrue(b.isFinishing());
		// 已用新密码登录，登录页随即返回，"我的"成为个人中心
		login = open(LoginActivity.class, req);
		assertTrue(login.isFinishing());
		// Home becomes logged in only once it receives the login screen's result.
		shadowOf(home).receiveResult(req, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		idle();
		home.findViewById(R.id.individualcenter_info_rl).performClick();
		assertTrue(screen(open(IndividualInfoActivity.class, next(home))).contains("zhangsan@example.com"));
		assertFalse(logsIn("zhangsan", "123456"));
		assertTrue(logsIn("zhangsan", "newpw1"));
	}

	@Test
	public void j33_wrongCaseConfirmRefused() {
		BackPasswordActivity b = open(BackPasswordActivity.class, null);
		type(b, R.id.backpwd_anInput, "13800000001");
		click(b, R.id.backpwd_next);
		type(b, R.id.backpwd_anInput, ((BaseObj<?>) ReflectionHelpers.getField(b, "codeResult")).getDescription());
		click(b, R.id.backpwd_next);
		// Passwords that differ only in letter case count as different.
		type(b, R.id.back_pwd_inputpassword, "Newpw1");
		type(b, R.id.backpwd_anInput, "newpw1");
		click(b, R.id.backpwd_next);
		assertEquals(str(R.string.back_pwd_tippwdequal), ((TextView) b.findViewById(R.id.backpwd_tips)).getText().toString());
		assertFalse(b.isFinishing());
	}

	@Test
	public void backPasswordChecks() {
		BackPasswordActivity b = open(BackPasswordActivity.class, null);
		TextView tips = (TextView) b.findViewById(R.id.backpwd_tips);
		// Each row pairs an account entry with the tip text it should produce, and all tips land
		// in the same TextView.
		Object[][] accounts = { { R.string.back_pwd_tipsaccountnull, "" }, { R.string.back_pwd_accountNamehint, "abc" },
				{ R.string.back_pwd_tips, "13911112222" } };
		for (Object[] c : accounts) {
			type(b, R.id.backpwd_anInput, (String) c[1]);
			click(b, R.id.backpwd_next);
			assertEquals(str((Integer) c[0]), tips.getText().toString());
		}
		type(b, R.id.backpwd_anInput, "13800000001");
		click(b, R.id.backpwd_next);
		type(b, R.id.backpwd_anInput, "x");
		click(b, R.id.backpwd_next);
		assertEquals(str(R.string.back_pwd_tipcode), tips.getText().toString());
		type(b, R.id.backpwd_anInput, ((BaseObj<?>) ReflectionHelpers.getField(b, "codeResult")).getDescription());
		click(b, R.id.backpwd_next);
		// The second click submits the password step before any password is typed.
		click(b, R.id.backpwd_next);
		assertEquals(str(R.string.back_pwd_tippwdnull), tips.getText().toString());
		type(b, R.id.back_pwd_inputpassword, "abc123");
		type(b, R.id.backpwd_anInput, "abc124");
		click(b, R.id.backpwd_next);
		assertEquals(str(R.string.back_pwd_tippwdequal), tips.getText().toString());
		type(b, R.id.back_pwd_inputpassword, "abc12");
		type(b, R.id.backpwd_anInput, "abc12");
		click(b, R.id.backpwd_next);
		// The too-short password is reported by toast, not in the tip line.
		assertEquals(str(R.string.register_password_format), toast());
		assertFalse(b.isFinishing());
	}

	private static ModifyPasswordsActivity modifyPassword(Activity from, String old, String pwd, String again) {
		// Opens the screen from the intent that from has just started, so the caller must click
		// the change-password entry first.
		ModifyPasswordsActivity m = open(ModifyPasswordsActivity.class, next(from));
		field(m, R.id.input_oldpassword_framelayout).setText(old);
		field(m, R.id.input_newpassword_framelayout).setText(pwd);
		field(m, R.id.input_newpassword1_framelayout).setText(again);
		click(m, R.id.titleAction);
		return m;
	}

	@Test
	public void j34_changePassword() {
		loginAs("zhangsan", "123456");
		HomeActivity home = myTab();
		home.findViewById(R.id.individualcenter_info_rl).performClick();
		IndividualInfoActivity info = open(IndividualInfoActivity.class, next(home));
		info.findViewById(R.id.individualinfo_rl_modify_passwords).performClick();
		ModifyPasswordsActivity m = modifyPassword(info, "123456", "654abc", "654abc");
		assertEquals(str(R.string.individualinfo_modity_true), toast());
		assertTrue(m.isFinishing());
		assertFalse(logsIn("zhangsan", "123456"));
		assertTrue(logsIn("zhangsan", "654abc"));
	}

	@Test
	public void changePasswordChecks() {
		loginAs("zhangsan", "123456");
		IndividualInfoActivity info = open(IndividualInfoActivity.class, null);
		info.findViewById(R.id.individualinfo_rl_modify_passwords).performClick();
		ModifyPasswordsActivity m = modifyPassword(info, "123456", "", "");
		assertEquals(str(R.string.modifypassword_null), dialog());
		field(m, R.id.input_newpassword_framelayout).setText("654abc");
		field(m, R.id.input_newpassword1_framelayout).setText("654abd");
		click(m, R.id.titleAction);
		assertEquals(str(R.string.password_confirm_error), dialog());
		// With the new pair now matching, the only error left is the wrong old password.
		field(m, R.id.input_oldpassword_framelayout).setText("111111");
		field(m, R.id.input_newpassword1_framelayout).setText("654abc");
		click(m, R.id.titleAction);
		assertEquals("原密码错误", dialog());
		assertFalse(m.isFinishing());
	}

	@Test
	public void j35_viewAndEditPersonalInfo() {
		loginAs("zhangsan", "123456");
		HomeActivity home = myTab();
		home.findViewById(R.id.individualcenter_info_rl).performClick();
		IndividualInfoActivity info = open(IndividualInfoActivity.class, next(home));
		String s = screen(info);
		assertTrue(s, s.contains("zhangsan@example.com") && s.contains("13800000001") && s.contains("张三") && s.contains("1990-05-01"));
		field(info, R.id.input_truename_framelayout).setText("张小三");
		field(info, R.id.input_phonenumber_framelayout).setText("13900000001");
		field(info, R.id.input_birthday_framelayout).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 2 with day 3 is saved as 1991-03-03.
		d.updateDate(1991, 2, 3);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		click(info, R.id.titleAction);
		assertEquals(str(R.string.individualinfo_modity_true), toast());
		// 重新取资料后再打开个人资料
		MyApp.userinfo = null;
		myTab();
		// A new IndividualInfoActivity must show the values sent by the save, not the edited form.
		s = screen(open(IndividualInfoActivity.class, null));
		assertTrue(s, s.contains("张小三") && s.contains("13900000001") && s.contains("1991-03-03"));
	}

	@Test
	public void personalInfoChecks() {
		loginAs("zhangsan", "123456");
		IndividualInfoActivity info = open(IndividualInfoActivity.class, null);
		field(info, R.id.input_email_framelayout).setText("bad@");
		click(info, R.id.titleAction);
		assertEquals(str(R.string.back_email_format), toast());
		// An empty email passes its check, so the next failure reported is the empty phone.
		field(info, R.id.input_email_framelayout).setText("");
		field(info, R.id.input_phonenumber_framelayout).setText("");
		click(info, R.id.titleAction);
		assertEquals(str(R.string.user_phone_isnull), toast());
		field(info, R.id.input_phonenumber_framelayout).setText("123");
		click(info, R.id.titleAction);
		assertEquals(str(R.string.phone_error), toast());
		// Resetting the toasts lets assertNull show that this save raised no toast at all.
		ShadowToast.reset();
		// With birthday, real name and phone all empty, the save gives no toast, unlike an empty
		// phone on its own.
		for (int row : new int[] { R.id.input_birthday_framelayout, R.id.input_truename_framelayout, R.id.input_phonenumber_framelayout }) {
			field(info, row).setText("");
		}
		click(info, R.id.titleAction);
		assertNull(toast());
	}

	@Test
	public void j51_businessLoginOpensBusinessCentre() {
		HomeActivity home = myTab();
		home.findViewById(R.id.myself_BusinessLogin).performClick();
		Intent req = next(home);
		BusinessLoginActivity b = submitLogin(open(BusinessLoginActivity.class, req), "shangjia", "654321");
		assertTrue(b.isFinishing());
		shadowOf(home).receiveResult(req, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
		idle();
		String s = screen(home);
		// A business account sees the business centre title and its own name, with the goods
		// management entry shown and the business tips text absent.
		assertTrue(s, s.contains(str(R.string.businessCenter_title)) && s.contains("shangjia"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.businessCenter_managerCommodity_rl).getVisibility());
		assertFalse(s.contains(str(R.string.businessCenter_tips)));
		home.findViewById(R.id.businessCenter_modifyPassword).performClick();
		assertEquals(ModifyPasswordsActivity.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void businessLoginWithOrdinaryAccountStaysIndividual() {
		HomeActivity home = myTab();
		home.findViewById(R.id.myself_BusinessLogin).performClick();
		Intent req = next(home);
		// An ordinary account entered on the business login screen still logs in, and the tab
		// shows the individual greeting.
		BusinessLoginActivity b = submitLogin(open(BusinessLoginActivity.class, req), "zhangsan", "123456");
		shadowOf(home).receiveResult(req, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
		idle();
		assertTrue(screen(home).contains("您好，zhangsan"));
		// A wrong password on the business screen is refused with the same toast as the individual
		// login.
		submitLogin(open(BusinessLoginActivity.class, null), "shangjia", "wrong1");
		assertEquals(str(R.string.busi_login_fail), toast());
	}
}
