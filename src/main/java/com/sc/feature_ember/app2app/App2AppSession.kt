/*
 * Holds the state of one app-to-app request in a single shared instance: the calling activity, a
 * second activity, a status, the fetched response body and the merchant name. Screens get it
 * through getInstance; finishWithResult closes both activities and discards the instance, so the
 * next getInstance starts with default fields.
 */
package com.sc.feature_ember.app2app

import android.annotation.SuppressLint
import android.app.Activity
import eqwhbtf.an_2

class App2AppSession {
    var callerActivity: Activity? = null
    var activity: Activity? = null
    var status: String = an_2.a(8823)
    var responseBody: String? = an_2.a(8824)
    var merchantName: String? = null

    /**
     * Either activity may be null and is then skipped; only callerActivity receives the result
     * code.
     */
    fun finishWithResult(resultCode: Int) {
        activity?.finish()
        callerActivity?.let {
            it.setResult(resultCode)
            it.finish()
        }
        activity = null
        instance = null
    }

    /**
     * Process-wide session shared between the app2app screens.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: App2AppSession? = null

        fun getInstance(): App2AppSession {
            // Serializes on the class lock, so concurrent first calls end up sharing one instance.
            synchronized(App2AppSession::class.java) {
                if (instance == null) {
                    instance = App2AppSession()
                }
                return instance!!
            }
        }
    }
}
