/*
 * Stand-in for the WeChat OpenSDK (com.tencent.wechat:wechat-sdk-android), which no registry here
 * serves: only the members the invest share code uses (WeChatSDKManager, WXEntryActivity). WeChat
 * is never reachable: registerApp and sendReq answer false.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
