/*
 * Binds the shared launcher to a concrete set of activity and service classes. Its companion
 * object, AndroidComponentProvider, hands out each class through a getter that logs the class on
 * every read, for example the service class that ErrorActivity stops on resume.
 */
package com.zennotor.vcc.android.activities

import timber.log.Timber
import com.zennotor.vcc.android.DemoVccService
import com.zennotor.vcc.android.activities.error.DemoNewUncaughtExceptionActivity
import com.zennotor.vcc.android.activities.initializing.DemoInitializingActivity
import com.zennotor.vcc.android.activities.main.DemoMainActivity
import com.zennotor.vcc.android.activities.summary.DemoNewSummaryActivity
import com.zennotor.vcc.android.activities.transfer.DemoTransferActivity

class LauncherActivity : BaseLauncherActivity() {
    /**
     * Each getter is computed again on every access, so every read produces a fresh debug log
     * line.
     */
    companion object AndroidComponentProvider {
        val uncaughtExceptionActivity get() = DemoNewUncaughtExceptionActivity::class.java.let {
            Timber.d("getUncaughtExceptionActivity: "+it)
            it
        }
        val mainActivityClass get() = DemoMainActivity::class.java.let {
            Timber.d("getMainActivityClass: "+it)
            it
        }
        val initializingActivityClass get() = DemoInitializingActivity::class.java.let {
            Timber.d("getInitializingActivityClass: "+it)
            it
        }
        val vccServiceClass get() = DemoVccService::class.java.let {
            Timber.d("getVccServiceClass: "+it)
            it
        }
        val transferActivityClass get() = DemoTransferActivity::class.java.let {
            Timber.d("getTransferActivityClass: "+it)
            it
        }
        val summaryActivityClass get() = DemoNewSummaryActivity::class.java.let {
            Timber.d("getSummaryActivityClass: "+it)
            it
        }
    }
}
