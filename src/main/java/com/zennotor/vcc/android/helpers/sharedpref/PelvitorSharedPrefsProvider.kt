/*
 * Reads and writes string values in a single private SharedPreferences file, fetching the
 * preferences from the Context on every call instead of keeping a reference.
 */
package com.zennotor.vcc.android.helpers.sharedpref

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PelvitorSharedPrefsProvider @Inject constructor(private val context: Context) :
    SharedPrefsProvider {

    companion object {
        /**
         * One file name used by both methods, so values saved by saveString are the ones getString
         * returns.
         */
        private const val LB_SHARED_PREF = "pelvitor_shared_prefs"
    }

    override fun getString(key: String, defValue: String?): String? {
        return context.getSharedPreferences(LB_SHARED_PREF, Context.MODE_PRIVATE)
            .getString(key, defValue)
    }

    override fun saveString(key: String, value: String) {
        // apply() updates the in-memory values at once and writes them to disk in the background.
        context.getSharedPreferences(LB_SHARED_PREF, Context.MODE_PRIVATE).edit()
            .putString(key, value).apply()
    }
}
