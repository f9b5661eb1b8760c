/*
 * Keeps one random UUID per app install in private shared preferences and appends it to a
 * comma-separated init-parameter string as deviceToken=<value>. Callers can use
 * containsDeviceToken to see whether such a segment is already there before putPelvitorDeviceToken
 * adds the stored one, which is created on first use.
 */
package com.zennotor.vcc.android.helpers

import android.content.Context
import android.content.SharedPreferences
import timber.log.Timber
import java.util.UUID

class DeviceTokenHelper(context: Context) {

    companion object {
        private const val SHARED_PREFS = "VCC_LB_SHARED_PREFS"
        private const val PREF_DEVICE_TOKEN = "lb_device_token"
        private const val DEVICE_TOKEN_KEY = "deviceToken="
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)

    private fun extractDeviceToken(initParams: String) = initParams.split(",").find { it.startsWith(DEVICE_TOKEN_KEY) }

    private fun generateAndSaveToken(): String {
        val deviceToken = UUID.randomUUID().toString()
        sharedPreferences.edit().putString(PREF_DEVICE_TOKEN, deviceToken).apply()

        Timber.d("DeviceToken has been generated: $deviceToken")
        return deviceToken
    }

    /**
     * Reuses the stored token. A missing or empty stored value causes a new UUID to be written, so
     * later calls return that same value.
     */
    private fun getDeviceToken(): String = sharedPreferences.getString(PREF_DEVICE_TOKEN, null)
                ?.let { if (it.isNotEmpty()) it else null }
                ?: generateAndSaveToken()

    /**
     * Returns true when any comma-separated segment starts with deviceToken=. The found segment
     * includes the key, so it is never empty; for example, "a=1,deviceToken=" gives true.
     */
    fun containsDeviceToken(intitParams: String) = extractDeviceToken(intitParams).also {
        Timber.d("Passed device token to Pelvitor by customer: $it")
    }?.let { deviceToken -> deviceToken.isNotEmpty() } ?: false

    fun putPelvitorDeviceToken(initParamsString: String): String {
        val deviceToken = getDeviceToken()
        Timber.d("put PelvitorDeviceToken into initParams: $deviceToken")
        // Example: "lang=pl" becomes "lang=pl,deviceToken=<uuid>". An empty input yields a leading
        // comma.
        return "$initParamsString,$DEVICE_TOKEN_KEY$deviceToken"
    }
}
