/*
 * Shows an optional terms dialog fragment on the provider's current activity. Both invoke
 * arguments are ignored.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.appcompat.app.AppCompatActivity
import com.sc.core_utils.ActivityProvider
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import kotlinx.coroutines.CoroutineScope
import strings.StringLookup

internal class ShowTermsDialogIfAvailableAction(
    private val tncDialog: TnCWebviewDialogFragment?,
    private val activityProvider: ActivityProvider,
) : (CoroutineScope, AppCompatActivity) -> Unit {
    override fun invoke(
        cs: CoroutineScope,
        it: AppCompatActivity,
    ) {
        // When tncDialog is null, the ?. call skips both show and the activity lookup. Otherwise
        // currentActivity must be non-null, and the tag is string key 31385.
        tncDialog?.show(activityProvider.currentActivity!!.supportFragmentManager, StringLookup.lookup(31385))
    }
}
