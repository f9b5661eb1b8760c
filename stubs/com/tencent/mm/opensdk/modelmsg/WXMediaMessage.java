/*
 * Stand-in for the WeChat OpenSDK (com.tencent.wechat:wechat-sdk-android), which no registry here
 * serves: only the members the invest share code uses (WeChatSDKManager, WXEntryActivity). WeChat
 * is never reachable: registerApp and sendReq answer false.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
