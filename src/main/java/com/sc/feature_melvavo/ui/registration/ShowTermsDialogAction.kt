/*
 * Shows the injected terms dialog fragment. Both invoke arguments are ignored, and the host comes
 * from activityProvider instead.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.appcompat.app.AppCompatActivity
import com.sc.core_utils.ActivityProvider
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import qd0.h0_2
import strings.StringLookup

internal class ShowTermsDialogAction(
    private val tncDialog: TnCWebviewDialogFragment,
    private val activityProvider: ActivityProvider,
) : (h0_2, AppCompatActivity) -> Unit {
    override fun invoke(
        cs: h0_2,
        it: AppCompatActivity,
    ) {
        // currentActivity must be non-null when this runs or the !! throws. The fragment tag is
        // the string at key 20229.
        tncDialog.show(activityProvider.currentActivity!!.supportFragmentManager, StringLookup.lookup(20229))
    }
}
