/*
 * Stand-in for Google Pay's tap-and-pay client (play-services-tapandpay, served by no registry):
 * no Google Pay wallet can be reached, so every call's task fails with API_NOT_CONNECTED, which
 * the wallet service's listeners already treat as "no wallet".
 */
package com.google.android.gms.tapandpay

import android.app.Activity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class TapAndPayClient internal constructor() {
    private fun <T> noWallet(): Task<T> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")))

    fun getActiveWalletId(): Task<String> = noWallet()

    fun getStableHardwareId(): Task<String> = noWallet()

    fun listTokens(): Task<List<TokenInfo>> = noWallet()

    fun pushTokenize(activity: Activity, request: PushTokenizeRequest, requestCode: Int): Task<Void> = noWallet()

    fun createWallet(activity: Activity, requestCode: Int): Task<Void> = noWallet()
}
