// Stand-in for the outside share and sign-in SDK's chat-moments platform.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.AbstractWeibo;
import cn.sharesdk.wechat.friends.Wechat;

public class WechatMoments extends AbstractWeibo {
	public WechatMoments(Context context) {
		super(context, "WechatMoments");
	}

	public static class ShareParams extends Wechat.ShareParams {
	}
}
