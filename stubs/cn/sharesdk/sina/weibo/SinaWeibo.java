// Stand-in for the outside share and sign-in SDK's microblog platform.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.AbstractWeibo;

public class SinaWeibo extends AbstractWeibo {
	public SinaWeibo(Context context) {
		super(context, "SinaWeibo");
	}

	public static class ShareParams extends AbstractWeibo.ShareParams {
	}
}
