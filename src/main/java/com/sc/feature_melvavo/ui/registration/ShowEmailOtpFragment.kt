/*
 * A callback taking a coroutine scope and an activity that shows an EmailOTPFragment, passing the
 * given email address in its arguments bundle.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.sc.feature_melvavo.ui.emailOTP.EmailOTPFragment
import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope

internal class ShowEmailOtpFragment(
    private val model: MobileKeyViewModel,
    private val emailAddress: String,
) : (CoroutineScope, AppCompatActivity) -> Unit {
    override fun invoke(scope: CoroutineScope, appCompatActivity: AppCompatActivity) {
        // The activity comes from the ActivityProvider held in model.sessionChannel, and the
        // method returns without showing anything when currentActivity is null.
        val activity = model.sessionChannel.value.currentActivity ?: return
        EmailOTPFragment().apply { arguments = bundleOf(an_2.a(45915) to emailAddress) }
            .show(activity.supportFragmentManager, an_2.a(45916))
    }
}
