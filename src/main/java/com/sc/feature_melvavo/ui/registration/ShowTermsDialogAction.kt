/*
 * Shows the injected terms dialog fragment. Both invoke arguments are ignored, and the host comes
 * from activityProvider instead.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.appcompat.app.AppCompatActivity
import com.sc.core_utils.ActivityProvider
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import kotlinx.coroutines.CoroutineScope
import strings.StringLookup

internal class ShowTermsDialogAction(
    private val tncDialog: TnCWebviewDialogFragment,
    private val activityProvider: ActivityProvider,
) : (CoroutineScope, AppCompatActivity) -> Unit {
    override fun invoke(
        cs: CoroutineScope,
        it: AppCompatActivity,
    ) {
        // currentActivity must be non-null when this runs or the !! throws. The fragment tag is
        // the string at key 20229.
        tncDialog.show(activityProvider.currentActivity!!.supportFragmentManager, StringLookup.lookup(20229))
    }
}
