/*
 * Lets the user write and send a SinaWeibo share for the ShareInfo passed in the intent. onCreate
 * reads the extras that the dialog action puts, shows a preview, and works out how many characters
 * remain for the user's note within the 140-character limit. An edit filter and a text watcher
 * keep the note within that limit. Authorizing and sharing both go through the SDK, and each
 * callback becomes a message for myOathHandler. That handler updates the authorization look,
 * re-enables the share button, shows toasts, and after a successful share either toasts or starts
 * ShareAsynTask with the same handler.
 */
package com.lanrotix.mobile.oath2share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.AbstractWeibo;
import cn.sharesdk.framework.WeiboActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.util.ShareUtil;

import java.util.HashMap;

public class ShareInfoPageActivity extends Activity {
	/**
	 * Character budget for the whole post; restNo is this minus the length of the fixed share
	 * text.
	 */
	private static final int EDIT_LENGTH = 140;

	private TextView closeAction;
	private TextView title;
	private TextView content;
	private EditText etInput;
	private TextView inputNum;
	private TextView shareAction;
	private TextView autherizeAction;
	private ImageView ivIcon;
	private String platform;
	private boolean isAuthed;
	/**
	 * Comes from the "isImageExist" extra, i.e. the dialog's check of the image file.
	 */
	private boolean isFileExist;

	private Intent mIntent;
	private ShareInfo data;

	private Resources res;
	// 剩余字数
	private int restNo = 0;
	/**
	 * A ShareUtil built in onCreate; it is used only to hand to ShareAsynTask after a successful
	 * share.
	 */
	private Oath2Util.OnShareSuccess listener;
	private ImageUtil util;

	/**
	 * These codes are only meaningful to myOathHandler; the SDK listeners below post them.
	 */
	private static final int WHAT_OATH_SUCCESS = 1;
	private static final int WHAT_SHARE_SUCCESS = 2;
	private static final int WHAT_SHARE_ERROR = 3;
	private static final int WHAT_SHARE_CANCEL = 4;
	private String shareStr;
	/**
	 * Every case returns false; the switch already does all the handling.
	 */
	private Handler myOathHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_OATH_SUCCESS:
				setAuthSuccessButton();
				break;
			case WHAT_SHARE_SUCCESS:
				ImageUtil.isFileExist(data.getShareImage());
				// With no token only a toast is shown; otherwise ShareAsynTask gets the listener
				// and this same handler. In both branches finish() follows at once.
				if (data.getToken() == null) {
					Toast.makeText(ShareInfoPageActivity.this, R.string.share_action_success_unlogin, Toast.LENGTH_SHORT).show();
					shareAction.setClickable(true);
				} else {
					ShareAsynTask addCoinTask = new ShareAsynTask(listener, myOathHandler);
					addCoinTask.execute(data);
				}
				finish();
				break;
			case WHAT_SHARE_ERROR:
				ImageUtil.isFileExist(data.getShareImage());
				Toast.makeText(ShareInfoPageActivity.this, R.string.share_action_fail, Toast.LENGTH_SHORT).show();
				shareAction.setClickable(true);
				break;
			case WHAT_SHARE_CANCEL:
				ImageUtil.isFileExist(data.getShareImage());
				Toast.makeText(ShareInfoPageActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
				shareAction.setClickable(true);
				break;
			// Message 1002 carries a BaseObj under "addCoinResult"; its description is toasted, or
			// a failure text when it is absent.
			case 1002:
				shareAction.setClickable(true);
				BaseObj result = (BaseObj) msg.getData().getSerializable("addCoinResult");
				if (result != null) {
					ActivityUtil.toast(ShareInfoPageActivity.this, result.getDescription(), Toast.LENGTH_SHORT);
				} else {
					Toast.makeText(ShareInfoPageActivity.this, R.string.add_coin_fail, Toast.LENGTH_SHORT).show();
				}

			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keys "weiboname", "isAuthed", "isImageExist" and "data" must match those set by
		// ShareDialogItemClickAction.
		mIntent = getIntent();
		this.listener = new ShareUtil(this);
		this.res = getResources();
		this.util = new ImageUtil();
		platform = mIntent.getStringExtra("weiboname");
		isAuthed = mIntent.getBooleanExtra("isAuthed", false);
		isFileExist = mIntent.getBooleanExtra("isImageExist", false);
		data = (ShareInfo) mIntent.getSerializableExtra("data");
		setContentView(R.layout.share_info);

		// 去掉后退按钮
		View backView = findViewById(R.id.btn_back);
		backView.setVisibility(View.GONE);

		title = (TextView) findViewById(R.id.titleName);
		closeAction = (TextView) findViewById(R.id.titleAction);
		content = (TextView) findViewById(R.id.tvShareContent);
		inputNum = (TextView) findViewById(R.id.tvRestNo);
		etInput = (EditText) findViewById(R.id.etInputInfo);
		shareAction = (TextView) findViewById(R.id.shareAction);
		autherizeAction = (TextView) findViewById(R.id.authrizeAction);
		ivIcon = (ImageView) findViewById(R.id.ivIcon);

		closeAction.setText(R.string.share_close_action);
		title.setText(R.string.share);
		// With no usable image the preview is the title and content; otherwise the content's
		// newlines are removed and the share_content string is added as a last line.
		if (data.getShareImage() == null || !isFileExist) {
			content.setText(data.getTitle() + "\n" + data.getShareContent());
		} else {
			content.setText(data.getTitle() + "\n" + data.getShareContent().replace("\n", "") + "\n"
					+ res.getString(R.string.share_content));
		}
		// Content over 80 characters is cut to 80 plus "...". Example: title 10, content 100 and
		// URL 30 characters give 10+1+80+3+30 = 124, so restNo is 16.
		if (data.getShareContent().length() > 80) {
			shareStr = data.getTitle() + "\n" + data.getShareContent().substring(0, 80) + "..."
					+ Oath2Util.getUrlStr(this, data);
		} else {
			shareStr = data.getTitle() + "\n" + data.getShareContent() + Oath2Util.getUrlStr(this, data);
		}
		// restNo is negative when the fixed text alone is longer than 140 characters.
		restNo = EDIT_LENGTH - shareStr.length();
		inputNum.setText(String.format(res.getString(R.string.share_rest_text_no), restNo));
		// Only setNotAuthStatusButton attaches the authorize click handler, so an
		// already-authorized page never shows a working authorize control.
		if (isAuthed) {
			setAuthSuccessButton();
		} else {
			setNotAuthStatusButton();
		}

		// 初始化 按钮动作及编辑textview
		initAction();
	}

	/**
	 * Must run after restNo is set in onCreate, because the length filter is built from its value
	 * at that moment.
	 */
	private void initAction() {
		closeAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		shareAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stays disabled until the share reports back, or is re-enabled at once when not
				// yet authorized.
				v.setClickable(false);
				// Reads the field, not the intent extra; setAuthSuccessButton sets it after a
				// successful authorize, so the user can share without reopening the page.
				if (ShareInfoPageActivity.this.isAuthed) {
					shareAction();
				} else {
					Toast.makeText(getBaseContext(), R.string.share_error_string, Toast.LENGTH_SHORT).show();
					v.setClickable(true);
				}
			}
		});

		initEditTextViewAction();
	}

	/**
	 * 设置 已授权 显示按钮
	 */
	private void setAuthSuccessButton() {
		// Marks the control unclickable instead of removing its listener.
		this.isAuthed = true;
		autherizeAction.setClickable(false);
		autherizeAction.setBackgroundResource(R.drawable.background_00000000);
		autherizeAction.setTextColor(res.getColor(R.color.color_e61456));
		autherizeAction.setText(R.string.share_authed);
		ivIcon.setImageResource(R.drawable.icon_login_sina);
	}

	/**
	 * 设置 未授权 显示按钮
	 */
	private void setNotAuthStatusButton() {
		this.isAuthed = false;
		autherizeAction.setClickable(true);
		autherizeAction.setBackgroundResource(R.drawable.e61456_rectangle);
		autherizeAction.setTextColor(res.getColor(R.color.my_title_chars));
		autherizeAction.setText(R.string.share_auth_action);
		ivIcon.setImageResource(R.drawable.icon_login_sina_gray);
		autherizeAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a completed authorize changes the state, through WHAT_OATH_SUCCESS. Errors
				// and cancels leave the button as it is.
				AbstractWeibo weibo = AbstractWeibo.getWeibo(ShareInfoPageActivity.this, platform);
				weibo.setWeiboActionListener(new WeiboActionListener() {

					@Override
					public void onError(AbstractWeibo arg0, int arg1, Throwable arg2) {
					}

					@Override
					public void onComplete(AbstractWeibo arg0, int arg1, HashMap<String, Object> arg2) {
						myOathHandler.sendEmptyMessage(WHAT_OATH_SUCCESS);
					}

					@Override
					public void onCancel(AbstractWeibo arg0, int arg1) {
					}
				});
				weibo.authorize();
			}
		});
	}

	/**
	 * 执行分享动作
	 */
	private void shareAction() {
		// Builds title, content (cut at 80 plus "..."), the user's note and the URL, each on its
		// own line. Example: title "T", content "C", note "N" gives "T\nC\nN\n" followed by the
		// URL.
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		if (data.getShareContent().length() > 80) {
			sp.text = data.getTitle() + "\n" + data.getShareContent().substring(0, 80) + "..." + "\n"
					+ etInput.getText().toString() + "\n" + Oath2Util.getUrlStr(this, data);
		} else {
			sp.text = data.getTitle() + "\n" + data.getShareContent() + "\n" + etInput.getText().toString() + "\n"
					+ Oath2Util.getUrlStr(this, data);
		}
		data.getShareImage();

		// The image is attached only when a path exists and the intent reported the file as
		// present.
		if (data.getShareImage() != null && isFileExist) {
			sp.imagePath = data.getShareImage();
		}
		AbstractWeibo weibo = AbstractWeibo.getWeibo(this, platform);

		weibo.setWeiboActionListener(new WeiboActionListener() {

			@Override
			public void onError(AbstractWeibo arg0, int arg1, Throwable arg2) {
				Message msg = new Message();
				msg.what = WHAT_SHARE_ERROR;
				Bundle data = new Bundle();
				data.putInt("errorcode", arg1);
				data.putString("errorinfo", arg2.getMessage());
				msg.setData(data);
				myOathHandler.sendMessage(msg);
			}

			@Override
			public void onComplete(AbstractWeibo arg0, int arg1, HashMap<String, Object> arg2) {
				myOathHandler.sendEmptyMessage(WHAT_SHARE_SUCCESS);
			}

			@Override
			public void onCancel(AbstractWeibo arg0, int arg1) {
				myOathHandler.sendEmptyMessage(WHAT_SHARE_CANCEL);
			}
		});
		// The result arrives later through the listener above; the share button stays unclickable
		// until a success, error or cancel message is handled.
		weibo.share(sp);
	}

	/**
	 * 字数超过长度时删除多余字的规则
	 */
	private void initEditTextViewAction() {
		// When the field still holds the hint text, this replaces the whole content with what was
		// typed. It runs from a posted message, so setText happens after the filter returns and
		// not during filtering.
		Handler textHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				Bundle data = msg.getData();
				etInput.setText(data.getCharSequence("source"));
				return false;
			}
		});
		// The cap is restNo as computed in onCreate; super.filter cuts any input beyond it.
		InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(restNo) {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Only warns once the existing text already reaches the limit; the truncation
				// itself comes from super.filter.
				if (dest.length() >= restNo) {
					Toast.makeText(getBaseContext(), "超过最大字数", Toast.LENGTH_SHORT).show();
				}
				// The comparison ignores case and needs non-empty input, so deletions never
				// trigger the replacement.
				if (source.length() > 0 && dest.toString().equalsIgnoreCase(getResources().getString(R.string.share_input_hint))) {
					Bundle data = new Bundle();
					data.putCharSequence("source", source);
					Message mes = new Message();
					mes.setData(data);
					textHandler.sendMessage(mes);
				}

				return super.filter(source, start, end, dest, dstart, dend);
			}
		} };
		etInput.setFilters(filters);
		etInput.addTextChangedListener(new TextWatcher() {
			// Holds the latest text from onTextChanged for afterTextChanged to measure.
			private CharSequence tmp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tmp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int len = tmp.length();
				// Example: restNo 16 with 10 characters typed shows 6 remaining.
				int rest = restNo - len;
				if (rest >= 0) {
					inputNum.setText(String.format(res.getString(R.string.share_rest_text_no), rest));
				} else {
					// Over the limit, it deletes from one character before the selection start to
					// the selection end, writes the text back and moves the cursor to the old end
					// position.
					int start = etInput.getSelectionStart();
					int end = etInput.getSelectionEnd();
					s.delete(start - 1, end);
					etInput.setText(s);
					etInput.setSelection(end);
				}
			}
		});
	}
}
