/*
 * Stand-in for the Samsung Pay partner SDK (samsungpay v2, served by no registry): the callback of
 * status and wallet-info requests.
 */
package com.samsung.android.sdk.samsungpay.v2

import android.os.Bundle

interface StatusListener {
    fun onSuccess(status: Int, bundle: Bundle)
    fun onFail(errorCode: Int, errorData: Bundle)
}
