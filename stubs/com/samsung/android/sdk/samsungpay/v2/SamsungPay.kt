/*
 * Stand-in for the Samsung Pay partner SDK (samsungpay v2, served by no registry): no Samsung Pay
 * is on this device, so the status is "not supported" and wallet info fails.
 */
package com.samsung.android.sdk.samsungpay.v2

import android.content.Context
import android.os.Bundle

class SamsungPay(context: Context, partnerInfo: PartnerInfo) : SpaySdk() {
    fun getSamsungPayStatus(listener: StatusListener) {
        listener.onSuccess(SPAY_NOT_SUPPORTED, Bundle())
    }

    fun getWalletInfo(keys: List<String>, listener: StatusListener) {
        listener.onFail(ERROR_NOT_SUPPORTED, Bundle())
    }
}
