/*
 * Stand-in for the Samsung Pay partner SDK (samsungpay v2, served by no registry): the callback of
 * CardManager.getAllCards.
 */
package com.samsung.android.sdk.samsungpay.v2.card

import android.os.Bundle

interface GetCardListener {
    fun onSuccess(cards: List<Card>)
    fun onFail(errorCode: Int, errorData: Bundle)
}
