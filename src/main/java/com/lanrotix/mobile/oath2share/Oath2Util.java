/*
 * Runs third-party sign-in and the share sheet on top of the share SDK. getOathAction authorizes
 * one platform and hands the resulting OathInfo to a caller callback on a background thread;
 * failures go back to the UI thread. shareAction stamps the current login token into the
 * ShareInfo, shows a bottom dialog and wires each target to one click action plus a ShareHandler.
 * That handler turns result codes into toasts and, after a logged-in success, starts
 * ShareAsynTask, which reports back to the same handler.
 */
package com.lanrotix.mobile.oath2share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.AbstractWeibo;
import cn.sharesdk.framework.WeiboActionListener;

import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.oath2share.view.ShareDialogView;
import com.lanrotix.mobile.util.ActivityUtil;

import java.util.HashMap;

/**
 * 第三方登录授权与分享。
 */
public class Oath2Util {
	/** 第三方登录平台，下标即登录页传入的 type：0 新浪微博，1 QQ */
	private static final String[] LOGIN_PLATFORMS = { "SinaWeibo", "QZone" };

	public interface OnShareSuccess {
		BaseObj afterShareInfoSuccessful(ShareInfo shareInfo);
	}

	public interface OnGetToken {
		void afterGetThirdToken(OathInfo info);
	}

	/** 授权成功后在后台线程回调 listener（回调里有网络请求） */
	public static void getOathAction(final Activity activity, int type, final OnGetToken listener) {
		// type indexes LOGIN_PLATFORMS directly, so only 0 and 1 are valid; any other value throws
		// ArrayIndexOutOfBoundsException before authorization starts.
		final String platform = LOGIN_PLATFORMS[type];
		AbstractWeibo weibo = AbstractWeibo.getWeibo(activity, platform);
		weibo.setWeiboActionListener(new WeiboActionListener() {
			@Override
			public void onComplete(AbstractWeibo w, int action, HashMap<String, Object> res) {
				final OathInfo info = new OathInfo();
				info.setPlatformId(platform);
				info.setToken(w.getDb().getToken());
				info.setUserId(w.getDb().getUserId());
				info.setUserName(w.getDb().getUserName());
				// The callback runs inside an AsyncTask, so the listener may do network work but
				// must not touch views itself.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						listener.afterGetThirdToken(info);
						return null;
					}
				}.execute();
			}

			@Override
			public void onError(AbstractWeibo w, int action, Throwable t) {
				oathFailed(activity, true);
			}

			@Override
			public void onCancel(AbstractWeibo w, int action) {
				oathFailed(activity, false);
			}
		});
		// authorize is called only after the listener is set, so the result callbacks have
		// somewhere to go.
		weibo.authorize();
	}

	private static void oathFailed(final Activity activity, final boolean isError) {
		// Posting to the UI thread makes the dialog and toast calls run there whatever thread the
		// SDK reports from. A cancel only dismisses the progress dialog; an error also shows a
		// toast.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity instanceof BaseActivity) {
					((BaseActivity) activity).dismissProgressDialog(true);
				}
				if (isError) {
					Toast.makeText(activity, R.string.oath_fail, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/** 弹出底部分享框（微信好友、朋友圈、新浪微博） */
	public static void shareAction(Activity activity, ShareInfo data, OnShareSuccess listener) {
		// The token is captured when the sheet opens, and a null token here later makes a
		// successful share skip the coin request.
		data.setToken(MyApp.token);
		final Dialog dialog = new Dialog(activity, R.style.dialog);
		ShareDialogView view = new ShareDialogView(activity);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		ShareDialogItemClickAction action = new ShareDialogItemClickAction(activity, data, dialog,
				new ShareHandler(activity, data, listener), listener);
		view.getFriendTextView().setOnClickListener(action);
		view.getFriendsTextView().setOnClickListener(action);
		view.getSinaTextView().setOnClickListener(action);
		view.getCloseImageView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/** 分享链接 */
	public static String getUrlStr(Context context, ShareInfo data) {
		return context.getString(R.string.share_url, data.getShareType(), data.getId());
	}

	/** 退出登录时清除第三方授权 */
	public static void clearToken(Context context) {
		// Removes the stored account of every login platform, not only the one used last.
		for (String platform : LOGIN_PLATFORMS) {
			AbstractWeibo.getWeibo(context, platform).getDb().removeAccount();
		}
	}

	/** 处理微信分享结果：0 失败，1 取消，2 成功，1002 加灵币结果，3333 未安装微信 */
	static class ShareHandler extends Handler {
		private Activity activity;
		private ShareInfo data;
		private OnShareSuccess listener;

		ShareHandler(Activity activity, ShareInfo data, OnShareSuccess listener) {
			// Bound to the main looper, so handleMessage runs on the UI thread even when messages
			// are sent from another thread.
			super(Looper.getMainLooper());
			this.activity = activity;
			this.data = data;
			this.listener = listener;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(activity, R.string.share_action_fail, Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(activity, R.string.share_cancel, Toast.LENGTH_SHORT).show();
				break;
			case 2:
				if (data.getToken() == null) {
					Toast.makeText(activity, R.string.share_action_success_unlogin, Toast.LENGTH_SHORT).show();
				} else {
					new ShareAsynTask(listener, this).execute(data);
				}
				break;
			case 1002:
				// ShareAsynTask still sends a message when the listener returned null, and that
				// case falls to the failure branch below.
				BaseObj result = (BaseObj) msg.getData().getSerializable("addCoinResult");
				if (result != null) {
					ActivityUtil.toast(activity, result.getDescription(), Toast.LENGTH_SHORT);
				} else {
					Toast.makeText(activity, R.string.add_coin_fail, Toast.LENGTH_SHORT).show();
				}
				break;
			case 3333:
				Toast.makeText(activity, R.string.wechat_not_installed, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}
}
