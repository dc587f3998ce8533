// Stand-in for the outside share and sign-in SDK's chat-friends platform; no chat client is installed unless setClientValid(true).
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.AbstractWeibo;

public class Wechat extends AbstractWeibo {
	private static boolean clientValid = false;

	public Wechat(Context context) {
		super(context, "Wechat");
	}

	public static void setClientValid(boolean valid) {
		clientValid = valid;
	}

	public boolean isValid() {
		return clientValid;
	}

	public static class ShareParams extends AbstractWeibo.ShareParams {
		public String title;
		public String appPath;
		public String thumbPath;
		public String url;
		public int shareType;
	}
}
