/*
 * Registers the shared WeChat handle again with its own key on any broadcast, creating the handle
 * first if needed.
 */
package com.sc.invest.share.wechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import crypto.StringLookup.st

/**
 * 应用注册广播接收器
 *
 * 用于触发应用的微信 SDK 注册
 */
class AppRegistrationReceiver1 : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WeChatSDKManager.getApi().registerApp(st(18676))
    }
}
