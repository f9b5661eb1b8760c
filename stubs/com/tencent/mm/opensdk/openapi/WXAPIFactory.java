/*
 * Stand-in for the WeChat OpenSDK (com.tencent.wechat:wechat-sdk-android), which no registry here
 * serves: only the members the invest share code uses (WeChatSDKManager, WXEntryActivity). WeChat
 * is never reachable: registerApp and sendReq answer false.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
