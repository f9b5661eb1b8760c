/*
 * Strings the video component keeps between runs (PelvitorSharedPrefsProvider stores them in its own
 * preferences file). Written from that implementation and its callers.
 */
package com.zennotor.vcc.android.helpers.sharedpref

interface SharedPrefsProvider {
    fun getString(key: String, defValue: String?): String?

    fun saveString(key: String, value: String)
}
