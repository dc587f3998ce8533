// Stand-in for the outside share and sign-in SDK's chat-client callback Activity.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
