/*
 * Handles clicks on the items of a share dialog and forwards share results to a caller-supplied
 * Handler. For the two Wechat items it checks the client with isValid(), builds share parameters
 * and starts the share with this object as the result listener; the SDK callbacks then become
 * handler messages (0 error, 1 cancel, 2 complete). For the SinaWeibo item it does not share
 * directly: it reads the stored token to work out the authorization state and opens
 * ShareInfoPageActivity with the data. After any click the dialog is dismissed.
 */
package com.lanrotix.mobile.oath2share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.sharesdk.framework.AbstractWeibo;
import cn.sharesdk.framework.WeiboActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.util.ImageUtil;

import java.util.HashMap;

/**
 * 封装 分享到 对话框 的 OnClick 清单
 */
public class ShareDialogItemClickAction implements View.OnClickListener, WeiboActionListener {
	/**
	 * 上下文对象
	 */
	private Context mContext;
	/**
	 * 数据对象
	 */
	private ShareInfo data;
	/**
	 * 对话框对象
	 */
	private Dialog dialog;
	/**
	 * 处理后续事件
	 */
	private Handler handler;
	/**
	 * 回调对象
	 */
	private Oath2Util.OnShareSuccess listener;
	private Bitmap launcherBitmap;

	/**
	 * Keeps the references used by every later click; the handler receives both the "client not
	 * valid" signal and all SDK result messages.
	 */
	public ShareDialogItemClickAction(Context context, ShareInfo data, Dialog dialog, Handler handler,
			Oath2Util.OnShareSuccess listener) {
		super();
		this.mContext = context;
		this.data = data;
		this.dialog = dialog;
		this.handler = handler;
		this.listener = listener;
		launcherBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 判断用户微信是否安装, 安装时执行微信分享动作. 否则给客户输入框说明.
		Wechat w = new Wechat(mContext);
		String path = data.getShareImage();
		// For a share image path p, the file tested is p followed by ".0", while the share
		// parameters below carry p itself.
		boolean isImageExist = ImageUtil.isFileExist(path + ".0");

		switch (id) {
		case R.id.tvWeixinFriend:
			if (w.isValid()) {
				AbstractWeibo weibo = AbstractWeibo.getWeibo(mContext, "Wechat");
				weibo.setWeiboActionListener(this);
				weibo.share(getWechatSP(isImageExist, path));
			} else {
				// No share is started and no listener is registered here; only message 3333 is
				// posted, and the dialog is still closed at the end of onClick.
				handler.sendEmptyMessage(3333);
			}
			break;
		case R.id.tvWeixinFriends:
			if (w.isValid()) {
				AbstractWeibo weibo = AbstractWeibo.getWeibo(mContext, "WechatMoments");
				weibo.setWeiboActionListener(this);
				weibo.share(getMomentSP(isImageExist, path));
			} else {
				handler.sendEmptyMessage(3333);
			}
			break;
		case R.id.tvSina:
			AbstractWeibo weibo = AbstractWeibo.getWeibo(mContext, "SinaWeibo");
			// Counts as authorized only when a stored token exists and is non-empty.
			final boolean isAuthed = weibo.getDb().getToken() != null && weibo.getDb().getToken().length() != 0;
			Intent intent = new Intent(mContext, ShareInfoPageActivity.class);
			// The page reads this back with getSerializableExtra, and its extra keys must match
			// the ones put here.
			intent.putExtra("data", data);
			intent.putExtra("weiboname", "SinaWeibo");
			intent.putExtra("isImageExist", isImageExist);
			intent.putExtra("isAuthed", isAuthed);
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
		// Runs for every id, including unmatched ones, so any click closes the dialog.
		closeDialog();
	}

	/**
	 * Uses shareType 4 with the image path and URL only when the image path is non-empty and the
	 * file check passed; otherwise uses shareType 1 and appends the URL to the text after a
	 * newline, e.g. text "abc" becomes "abc\n" plus the URL.
	 */
	private AbstractWeibo.ShareParams getWechatSP(boolean isImageExist, String path) {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.title = data.getTitle();
		sp.text = data.getShareContent();
		if (data.getShareImage() != null && !"".equalsIgnoreCase(data.getShareImage()) && isImageExist) {
			sp.shareType = 4;
			sp.imagePath = path;
			sp.appPath = path;
			sp.thumbPath = path;
			sp.url = Oath2Util.getUrlStr(mContext, data);
		} else {
			sp.shareType = 1;
			sp.text += "\n" + Oath2Util.getUrlStr(mContext, data);
		}
		return sp;
	}

	/**
	 * Same choice as getWechatSP, but built on the WechatMoments parameter type.
	 */
	private AbstractWeibo.ShareParams getMomentSP(boolean isImageExist, String path) {
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.title = data.getTitle();
		sp.text = data.getShareContent();
		if (data.getShareImage() != null && !"".equalsIgnoreCase(data.getShareImage()) && isImageExist) {
			sp.shareType = 4;
			sp.imagePath = path;
			sp.appPath = path;
			sp.thumbPath = path;
			sp.url = Oath2Util.getUrlStr(mContext, data);
		} else {
			sp.shareType = 1;
			sp.text += "\n" + Oath2Util.getUrlStr(mContext, data);
		}
		return sp;
	}

	/**
	 * Cancel posts what 1 with no data.
	 */
	@Override
	public void onCancel(AbstractWeibo arg0, int arg1) {
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	/**
	 * Completion posts what 2 with the SDK action code under "code"; the result map is not
	 * forwarded.
	 */
	@Override
	public void onComplete(AbstractWeibo arg0, int arg1, HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.what = 2;
		Bundle bData = new Bundle();
		bData.putInt("code", arg1);
		msg.setData(bData);
		handler.sendMessage(msg);
	}

	/**
	 * Error posts what 0 with the action code under "errorcode" and the throwable's message under
	 * "errorinfo".
	 */
	@Override
	public void onError(AbstractWeibo arg0, int arg1, Throwable arg2) {
		Message msg = new Message();
		msg.what = 0;
		Bundle data = new Bundle();
		data.putInt("errorcode", arg1);
		data.putString("errorinfo", arg2.getMessage());
		msg.setData(data);
		handler.sendMessage(msg);
	}

	/**
	 * 关闭 对话框
	 */
	private void closeDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// Clearing the reference turns any later call into a no-op.
			dialog = null;
		}
	}
}
