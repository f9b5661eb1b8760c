/*
 * Stand-in for the WeChat OpenSDK (com.tencent.wechat:wechat-sdk-android), which no registry here
 * serves: only the members the invest share code uses (WeChatSDKManager, WXEntryActivity). WeChat
 * is never reachable: registerApp and sendReq answer false.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
