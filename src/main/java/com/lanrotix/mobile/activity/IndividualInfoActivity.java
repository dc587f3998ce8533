/*
 * Lets a signed-in user view and edit their email, birthday, phone and real name, then send them
 * to the server. onCreate finds five framed input groups that reuse the same child ids. onStart
 * wires one shared click listener and fills the fields from the cached profile in MyApp.userinfo.
 * onResume rebuilds the validator and the User request from MyApp.token. The title action checks
 * the input, copies it into that request and runs PinfoSync, which on success replaces
 * MyApp.userinfo.
 */
package com.lanrotix.mobile.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.UserProfileObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.listener.Textwatcher;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ResetTag;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.DateDialogUtil;
import com.lanrotix.mobile.util.IValidationFilter;
import com.lanrotix.mobile.util.ValidationFilter;

public class IndividualInfoActivity extends BaseActivity {
	/**
	 * Created in onResume and used by the save click, so the click relies on onResume having run.
	 */
	IValidationFilter filter;
	/**
	 * Request sent by PinfoSync; rebuilt on each onResume, then filled in by the save click.
	 */
	User param;

	/**
	 * Result of the last save; written on the background thread and read in onPostExecute.
	 */
	BaseObj<UserProfileObject> userinfo = null;

	EditText eemail, ephonenumber, etruename, eusername;
	TextView ebirthday;
	ImageView remail, rbirthday, rphonenumber, rtruename;

	ImageButton btn_back;
	TextView titleAction;
	RelativeLayout modifypasswords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_individualinfo);
		super.initView();
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		titleAction = (TextView) findViewById(R.id.titleAction);
		titleAction.setText(R.string.individualinfo_save);
		((TextView) findViewById(R.id.titleName)).setText(R.string.individualinfo_title);
		// Every frame holds the same child ids, so each lookup below is scoped to its own frame to
		// get that frame's title, field and reset icon.
		FrameLayout input_username = (FrameLayout) findViewById(R.id.input_username_framelayout);
		FrameLayout input_email = (FrameLayout) findViewById(R.id.input_email_framelayout);
		FrameLayout input_birthday = (FrameLayout) findViewById(R.id.input_birthday_framelayout);
		FrameLayout input_phonenumber = (FrameLayout) findViewById(R.id.input_phonenumber_framelayout);
		FrameLayout input_truename = (FrameLayout) findViewById(R.id.input_truename_framelayout);

		// No title view is taken from the email frame, so its title stays as the layout sets it.
		TextView username = (TextView) input_username.findViewById(R.id.login_userNametitle);
		TextView birthday = (TextView) input_birthday.findViewById(R.id.login_userNametitle);
		TextView phonenumber = (TextView) input_phonenumber.findViewById(R.id.login_userNametitle);
		TextView truename = (TextView) input_truename.findViewById(R.id.login_userNametitle);
		birthday.setText(R.string.individualinfo_birthday);
		phonenumber.setText(R.string.individualinfo_phonenum);
		truename.setText(R.string.individualinfo_trueName);
		username.setText(R.string.individualinfo_username);

		modifypasswords = (RelativeLayout) findViewById(R.id.individualinfo_rl_modify_passwords);
		eusername = (EditText) input_username.findViewById(R.id.login_userName);
		// Birthday is a plain TextView, not an EditText; it is filled by the date dialog opened
		// from the click listener rather than typed.
		ebirthday = (TextView) input_birthday.findViewById(R.id.login_userName);
		eemail = (EditText) input_email.findViewById(R.id.login_userName);
		ephonenumber = (EditText) input_phonenumber.findViewById(R.id.login_userName);
		etruename = (EditText) input_truename.findViewById(R.id.login_userName);

		remail = (ImageView) input_email.findViewById(R.id.login_userName_reset);
		rbirthday = (ImageView) input_birthday.findViewById(R.id.login_userName_reset);
		rphonenumber = (ImageView) input_phonenumber.findViewById(R.id.login_userName_reset);
		rtruename = (ImageView) input_truename.findViewById(R.id.login_userName_reset);

		// All four reset icons share one id, so these tags are what lets the single click listener
		// tell them apart.
		remail.setTag(ResetTag.LOGINEMAIL);
		rbirthday.setTag(ResetTag.BIRTHDAY);
		rphonenumber.setTag(ResetTag.PHONENUMBER);
		rtruename.setTag(ResetTag.RUENAME);
		// Birthday gets no watcher; each of the other three fields passes its own reset icon to
		// Textwatcher.
		eemail.addTextChangedListener(new Textwatcher(remail));
		ephonenumber.addTextChangedListener(new Textwatcher(rphonenumber));
		etruename.addTextChangedListener(new Textwatcher(rtruename));
	}

	@Override
	protected void onStart() {
		super.onStart();
		IndividualinfoClick clicks = new IndividualinfoClick();
		btn_back.setOnClickListener(clicks);
		titleAction.setOnClickListener(clicks);
		modifypasswords.setOnClickListener(clicks);

		// This runs on every onStart, so coming back to the screen replaces unsaved edits with the
		// cached profile.
		if (MyApp.userinfo != null && MyApp.userinfo.getData() != null) {
			UserProfileObject upo = MyApp.userinfo.getData();
			eemail.setText(upo.getEmail());
			ebirthday.setText(upo.getBirthday());
			ephonenumber.setText(upo.getMobile());
			etruename.setText(upo.getRealName());
			eusername.setText(upo.getLoginId());
			// The login id is shown but cannot take focus, so it is never edited here.
			eusername.setFocusableInTouchMode(false);
			eusername.setFocusable(false);
		}
		remail.setOnClickListener(clicks);
		rbirthday.setOnClickListener(clicks);
		rphonenumber.setOnClickListener(clicks);
		rtruename.setOnClickListener(clicks);
		// The birthday view also has the id login_userName, which the click handler maps to the
		// date dialog.
		ebirthday.setOnClickListener(clicks);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because param is rebuilt only here, values set by an earlier save stay on it until the
		// next pause and resume.
		filter = new ValidationFilter();
		param = new User();
		if (MyApp.token != null) {
			param.setUserId(MyApp.token.getUser_id());
			param.setToken(MyApp.token.getAccess_token());
			param.setShopstatus(MyApp.token.getShopstatus().toString());
		}

		// Gender cannot be edited on this screen. It is copied from the cached profile as text
		// through + "", or set to "true" when no profile is cached.
		if (MyApp.userinfo != null && MyApp.userinfo.getData() != null)
			param.setGender(MyApp.userinfo.getData().getGender() + "");
		else
			param.setGender("true");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public class IndividualinfoClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int switchid = v.getId();
			switch (switchid) {
			case R.id.btn_back:
				IndividualInfoActivity.this.finish();
				break;
			case R.id.titleAction:
				// Birthday, real name and phone are trimmed; the email is checked exactly as
				// typed.
				String b = filter.trimStr(ebirthday.getText().toString());
				String t = filter.trimStr(etruename.getText().toString());
				String p = filter.trimStr(ephonenumber.getText().toString());
				String mail = eemail.getText().toString();
				// An empty email is allowed; a non-empty one must pass isMail.
				if (!filter.isNull(mail) && !filter.isMail(mail)) {
					Toast.makeText(IndividualInfoActivity.this, R.string.back_email_format, Toast.LENGTH_SHORT).show();
					return;
				}
				// When all three fields are empty, nothing is sent and no message is shown.
				if (filter.isNull(b) && filter.isNull(t) && filter.isNull(p))
					return;

				// Phone is required as soon as birthday or real name is given. For example, a
				// filled real name with an empty phone shows user_phone_isnull and stops.
				if (("").equalsIgnoreCase(p)) {
					Toast.makeText(IndividualInfoActivity.this, res.getString(R.string.user_phone_isnull),
							Toast.LENGTH_SHORT).show();
					return;
				} else if (!filter.isMobilePhoneNumber(p)) {
					Toast.makeText(IndividualInfoActivity.this, res.getString(R.string.phone_error), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// Past the checks above, p is non-empty and valid. Birthday and real name are set
				// only when non-empty, so clearing one after a save in the same session leaves its
				// earlier value on param.
				if (!filter.isNull(p) && filter.isMobilePhoneNumber(p))
					param.setPhone(p);
				if (!filter.isNull(b))
					param.setBirthday(b);
				if (!filter.isNull(t))
					param.setTrueName(t);
				// Email is always set, untrimmed, even when empty.
				param.setEmail(eemail.getText().toString());
				new PinfoSync().execute();
				break;
			case R.id.individualinfo_rl_modify_passwords:
				IndividualInfoActivity.this.startActivity(ModifyPasswordsActivity.class);
				break;

			case R.id.login_userName_reset:
				// The tag set in onCreate picks which field to clear.
				String passwordtag = v.getTag().toString();
				if (passwordtag.equalsIgnoreCase(ResetTag.LOGINEMAIL.toString())) {
					eemail.setText("");
				} else if (passwordtag.equalsIgnoreCase(ResetTag.BIRTHDAY.toString())) {
					ebirthday.setText("");
				} else if (passwordtag.equalsIgnoreCase(ResetTag.PHONENUMBER.toString())) {
					ephonenumber.setText("");
				} else if (passwordtag.equalsIgnoreCase(ResetTag.RUENAME.toString())) {
					etruename.setText("");
				}
				break;
			case R.id.login_userName:
				// Among the login_userName views, only the birthday view has this listener, so
				// this opens the picker writing into ebirthday.
				DateDialogUtil.getStartDateDialog(IndividualInfoActivity.this, ebirthday, null);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Sends param to the server off the main thread while a progress dialog is shown.
	 */
	public class PinfoSync extends AsyncTask<Integer, Void, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			// The result goes into the activity's userinfo field; the return value is always null.
			userinfo = new UserBusi().modifyUserBaseInfo(param);
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			// Success needs non-null data, which then becomes the cached profile that onStart
			// fills the fields from.
			if (userinfo != null && userinfo.getData() != null) {
				MyApp.userinfo = userinfo;
				Toast.makeText(IndividualInfoActivity.this, R.string.individualinfo_modity_true, Toast.LENGTH_SHORT)
						.show();
			} else
				Toast.makeText(IndividualInfoActivity.this, R.string.individualinfo_modity_false, Toast.LENGTH_SHORT)
						.show();
		}
	}
}
