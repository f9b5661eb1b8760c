/*
 * Stand-in for the WeChat OpenSDK (com.tencent.wechat:wechat-sdk-android), which no registry here
 * serves: only the members the invest share code uses (WeChatSDKManager, WXEntryActivity). WeChat
 * is never reachable: registerApp and sendReq answer false.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;
}
