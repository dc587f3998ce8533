/*
 * Lets the user change their password from three masked fields: old, new and confirmation. Each
 * field comes from one reused frame layout, and its reset icon is tagged with a ResetTag so a
 * single click handler can tell the icons apart. Save checks the input first, then runs
 * ModityAsync. The task sends the old and new passwords through UserBusi.modifyUserPassword. On
 * success it shows a toast and finishes; on failure it shows the server's description in a dialog.
 * The task is cancelled in onPause.
 */
package com.lanrotix.mobile.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.UserProfileObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.listener.Textwatcher;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ResetTag;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.UserBusi;

/**
 * 修改密码页面
 */
public class ModifyPasswordsActivity extends UserModifyBaseActivity {

	ImageButton btn_back;
	EditText eoldpassword, enewpassword, enewpassword1;
	TextView titleAction;
	ImageView toldpasswordreset, tnewpasswordreset, tnewpassword1reset;
	ModityAsync modityAsync;// 网络异步修改密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the content view already exists while the
		// superclass's onCreate runs.
		setContentView(R.layout.activity_modify_password);
		super.onCreate(savedInstanceState);

		btn_back = (ImageButton) findViewById(R.id.btn_back);

		titleAction = (TextView) findViewById(R.id.titleAction);
		titleAction.setText(R.string.individualinfo_save);

		TextView titleName = (TextView) findViewById(R.id.titleName);
		titleName.setText(R.string.individualinfo_modify_passwords);

		// All three frames contain the same child ids. Views are therefore looked up inside each
		// frame, because a lookup on the activity would return only the first match.
		FrameLayout oldpassword_framelayout = (FrameLayout) findViewById(R.id.input_oldpassword_framelayout);
		FrameLayout newpassword_framelayout = (FrameLayout) findViewById(R.id.input_newpassword_framelayout);
		FrameLayout newpassword1_framelayout = (FrameLayout) findViewById(R.id.input_newpassword1_framelayout);

		TextView oldpassword = (TextView) oldpassword_framelayout
				.findViewById(R.id.login_userNametitle);
		TextView newpassword = (TextView) newpassword_framelayout
				.findViewById(R.id.login_userNametitle);
		TextView newpassword1 = (TextView) newpassword1_framelayout
				.findViewById(R.id.login_userNametitle);
		oldpassword.setText(R.string.modifypassword_oldpassword);
		newpassword.setText(R.string.modifypassword_newpassword);
		newpassword1.setText(R.string.modifypassword_password1);

		eoldpassword = (EditText) oldpassword_framelayout
				.findViewById(R.id.login_userName);
		enewpassword = (EditText) newpassword_framelayout
				.findViewById(R.id.login_userName);
		enewpassword1 = (EditText) newpassword1_framelayout
				.findViewById(R.id.login_userName);

		// The password variation masks the typed characters in all three fields.
		eoldpassword.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		enewpassword.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		enewpassword1.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		toldpasswordreset = (ImageView) oldpassword_framelayout
				.findViewById(R.id.login_userName_reset);
		tnewpasswordreset = (ImageView) newpassword_framelayout
				.findViewById(R.id.login_userName_reset);
		tnewpassword1reset = (ImageView) newpassword1_framelayout
				.findViewById(R.id.login_userName_reset);

		// The three reset icons share the id login_userName_reset, so this tag is the only thing
		// that tells them apart in onClick.
		toldpasswordreset.setTag(ResetTag.OLDPASSWORD);
		tnewpasswordreset.setTag(ResetTag.NEWPASSWORD);
		tnewpassword1reset.setTag(ResetTag.NEWPASSWORD1);
		eoldpassword.addTextChangedListener(new Textwatcher(toldpasswordreset));
		enewpassword.addTextChangedListener(new Textwatcher(tnewpasswordreset));
		enewpassword1.addTextChangedListener(new Textwatcher(
				tnewpassword1reset));
	}

	@Override
	protected void onStart() {
		super.onStart();
		IndividualinfoClick clicks = new IndividualinfoClick();
		btn_back.setOnClickListener(clicks);
		titleAction.setOnClickListener(clicks);
		toldpasswordreset.setOnClickListener(clicks);
		tnewpasswordreset.setOnClickListener(clicks);
		tnewpassword1reset.setOnClickListener(clicks);
	}

	/**
	 * These superclass hooks are left empty, because this screen loads and shows no data.
	 */
	@Override
	public void getData(int tag) {

	}

	@Override
	public void showData(int tag) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// cancel(true) makes AsyncTask call onCancelled, which closes the progress dialog, instead
		// of onPostExecute. The request may still reach the server.
		if (modityAsync != null)
			modityAsync.cancel(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	class ModityAsync extends AsyncTask<Void, Void, BaseObj<UserProfileObject>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			dismissProgressDialog();
		}

		@Override
		protected void onPostExecute(BaseObj<UserProfileObject> result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			if (result != null) {
				// The status is null-checked before unboxing, so a reply without a status is
				// treated as a failure.
				if (result.getStatus() != null && result.getStatus()) {
					Toast.makeText(ModifyPasswordsActivity.this,
							R.string.individualinfo_modity_true,
							Toast.LENGTH_SHORT).show();
					finish();
				} else
					showMessage(result.getDescription() + "",
							dialogButtonText);
			} else {
				// A null result means no usable reply came back, so only a generic failure toast
				// is shown.
				Toast.makeText(ModifyPasswordsActivity.this,
						R.string.message_fail, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected BaseObj<UserProfileObject> doInBackground(Void... params) {
			// The User object is built from the raw field text, so the passwords are sent without
			// the trimming used in validation.
			User user = new User();
			user.setOldPwd(eoldpassword.getText().toString());
			user.setPwd(enewpassword.getText().toString());
			BaseObj<UserProfileObject> result = new UserBusi()
					.modifyUserPassword(user);
			return result;
		}

	}

	// 事件监听器
	public class IndividualinfoClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int switchid = v.getId();
			switch (switchid) {
			case R.id.login_userName_reset:
				// The tag's string form is compared with each enum constant's string, ignoring
				// case.
				String passwordtag = v.getTag().toString();
				if (passwordtag.equalsIgnoreCase(ResetTag.OLDPASSWORD
						.toString())) {
					eoldpassword.setText("");
				} else if (passwordtag.equalsIgnoreCase(ResetTag.NEWPASSWORD
						.toString())) {
					enewpassword.setText("");
				} else if (passwordtag.equalsIgnoreCase(ResetTag.NEWPASSWORD1
						.toString())) {
					enewpassword1.setText("");
				}
				break;
			case R.id.btn_back:
				finish();
				break;
			// 保存修改按钮
			case R.id.titleAction:
				// Emptiness is checked on trimmed input. All three fields must be non-empty, and the
				// new password must equal the confirmation exactly, case included.
				final String oldpassword = filter.trimStr(eoldpassword
						.getText().toString());
				final String newpassword = filter.trimStr(enewpassword
						.getText().toString());
				final String newpassword1 = filter.trimStr(enewpassword1
						.getText().toString());
				if ("".equalsIgnoreCase(oldpassword)
						|| "".equalsIgnoreCase(newpassword)
						|| "".equalsIgnoreCase(newpassword1)) {
					String message = res
							.getString(R.string.modifypassword_null);
					showMessage(message, dialogButtonText);
				} else if (!enewpassword.getText().toString()
						.equals(enewpassword1.getText().toString())) {
					String message = res
							.getString(R.string.password_confirm_error);
					showMessage(message, dialogButtonText);
				} else {
					// The task is kept in a field so onPause can cancel it.
					modityAsync = new ModityAsync();
					modityAsync.execute();
				}
				break;
			}

		}
	}

}
