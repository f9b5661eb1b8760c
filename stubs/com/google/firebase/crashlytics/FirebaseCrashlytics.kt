/*
 * Stand-in for Firebase Crashlytics. com.google.firebase:firebase-crashlytics:19.3.0 is served, but its
 * getInstance() takes the default FirebaseApp, which needs the project's options (google_app_id,
 * google_api_key: named in R.java, valued nowhere in the tree), so the real class cannot run here.
 * A crash-reporting service: recorded exceptions go to logcat and nowhere remote.
 */
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.w("FirebaseCrashlytics", "recorded non-fatal", throwable)
    }

    fun log(message: String) {
        Log.i("FirebaseCrashlytics", message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
