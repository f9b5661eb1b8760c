package com.sc.invest.share.wechat

import android.app.Activity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 微信回调；
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler{

    /**
     * 微信发送的请求将回调到onReq方法
     */
    override fun onReq(req: BaseReq?) {
    }

    /**
     * 发送到微信请求的响应结果
     */
    override fun onResp(resp: BaseResp?) {
    }

}
