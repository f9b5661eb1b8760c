/*
 * Stand-in for the Samsung Pay partner SDK (samsungpay v2, served by no registry): the callback of
 * CardManager.addCard.
 */
package com.samsung.android.sdk.samsungpay.v2.card

import android.os.Bundle

interface AddCardListener {
    fun onSuccess(status: Int, card: Card)
    fun onFail(errorCode: Int, errorData: Bundle)
    fun onProgress(currentCount: Int, totalCount: Int, bundleData: Bundle)
}
