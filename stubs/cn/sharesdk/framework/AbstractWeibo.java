// Stand-in for the outside share and sign-in SDK's platform: share() and authorize() complete at once through the listener.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public abstract class AbstractWeibo {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_SHARE = 2;

	private String name;
	private WeiboDb db;
	private WeiboActionListener listener;

	protected AbstractWeibo(Context context, String name) {
		this.name = name;
		db = new WeiboDb(context, name);
	}

	public static AbstractWeibo getWeibo(Context context, String name) {
		if ("Wechat".equals(name)) {
			return new Wechat(context);
		} else if ("WechatMoments".equals(name)) {
			return new WechatMoments(context);
		} else if ("SinaWeibo".equals(name)) {
			return new SinaWeibo(context);
		}
		return new AbstractWeibo(context, name) {
		};
	}

	public String getName() {
		return name;
	}

	public WeiboDb getDb() {
		return db;
	}

	public void setWeiboActionListener(WeiboActionListener listener) {
		this.listener = listener;
	}

	// 授权：记下本平台账号的 token，然后回调 onComplete
	public void authorize() {
		db.save("token-" + name + "-" + System.currentTimeMillis(), "uid-" + name, "user-" + name);
		if (listener != null) {
			listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
		}
	}

	/**
	 * This stub ignores the params and never calls onError or onCancel. The real platform posts
	 * the text and image to its service and can report a failure or a cancellation through the
	 * listener.
	 */
	public void share(ShareParams params) {
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	public static class ShareParams {
		public String text;
		public String imagePath;
	}
}
