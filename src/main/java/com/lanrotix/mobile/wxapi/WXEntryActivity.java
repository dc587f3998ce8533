package com.lanrotix.mobile.wxapi;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 处理微信回调事件
 * 
 */
public class WXEntryActivity extends WechatHandlerActivity {

}
