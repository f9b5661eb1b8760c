/*
 * Stand-in for the Samsung Pay partner SDK (samsungpay v2, served by no registry): no Samsung Pay
 * is on this device, so listing and adding cards fail with "not supported".
 */
package com.samsung.android.sdk.samsungpay.v2.card

import android.content.Context
import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SpaySdk

class CardManager(context: Context, partnerInfo: PartnerInfo) : SpaySdk() {
    fun getAllCards(data: Bundle?, listener: GetCardListener) {
        listener.onFail(ERROR_NOT_SUPPORTED, Bundle())
    }

    fun addCard(info: AddCardInfo, listener: AddCardListener) {
        listener.onFail(ERROR_NOT_SUPPORTED, Bundle())
    }
}
