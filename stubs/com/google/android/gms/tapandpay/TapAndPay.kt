/*
 * Stand-in for Google Pay's tap-and-pay entry point (play-services-tapandpay, served by no
 * registry): hands out the stand-in client, through which no wallet is available.
 */
package com.google.android.gms.tapandpay

import android.content.Context

object TapAndPay {
    @JvmStatic
    fun getClient(context: Context): TapAndPayClient = TapAndPayClient()
}
