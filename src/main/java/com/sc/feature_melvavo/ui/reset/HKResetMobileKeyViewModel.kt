/*
 * Specialises the reset mobile key flow so that both the mobile key and PIN reset report as
 * disabled, and the old-key step shows a terms dialog instead of an input screen.
 */
package com.sc.feature_melvavo.ui.reset

import com.sc.core_utils.ActivityProvider
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import display.DisplayItem
import eqwhbtf.an_2
import org.koin.core.component.inject
import translation.localized

class HKResetMobileKeyViewModel : ResetMobileKeyViewModel() {
    private val userContext: DisplayItem by inject()
    private val activityProvider: ActivityProvider by inject()

    override fun isMobileKeyEnabled(): Boolean = false

    override fun isPinResetEnabled(): Boolean = false

    /**
     * Builds the dialog with the user's label as account name, no terms URL and an enabled
     * checkbox; confirming sets uiState to Success, while rejecting leaves the state unchanged.
     */
    override fun openInputOldMKScreen() {
        TnCWebviewDialogFragment(
            accountName = userContext.label,
            termConditionUrl = null,
            headerText = an_2.a(32106).localized(),
            confirmText = an_2.a(32107).localized(),
            showCheckbox = true,
            enableCheckbox = true,
            onConfirm = { uiState.value = ResetUiState.Success },
            onReject = {},
        ).let {
            // The dialog is shown on the current activity's support fragment manager under a fixed
            // tag, inside the block that safeUseScope runs.
            activityProvider.safeUseScope { _, _ ->
                it.show(
                    activityProvider.currentActivity!!.supportFragmentManager,
                    an_2.a(44078),
                )
            }
        }
    }
}
