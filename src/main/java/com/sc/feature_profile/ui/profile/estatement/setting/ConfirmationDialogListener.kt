/*
 * Handles presses on a profile-change confirmation dialog by logging a page event and then acting
 * through the view model's members.
 */
package com.sc.feature_profile.ui.profile.estatement.setting

import com.sc.core_utils.NoCoverageGenerated
import unnamed.OperationAnalyticsID

/**
 * Implements a function type, so it can be passed as an (Int) -> Unit click callback.
 */
internal class ConfirmationDialogListener(private val viewModel: StatementSettingViewModel) : (Int) -> Unit {

    @NoCoverageGenerated
    override fun invoke(button: Int) {
        // 0 continues to the profile change, 1 cancels the dialog
        when (button) {
            // Any index other than 0 or 1 does nothing.
            0 -> {
                viewModel.analytics.sendPage(OperationAnalyticsID.PopupMakeProfileChangesContinue.value)
                viewModel.profileUpdater.openHelp()
            }
            1 -> {
                viewModel.analytics.sendPage(OperationAnalyticsID.PopupMakeProfileChangesCancel.value)
                viewModel.dialogController.dismissHighLevel()
            }
        }
    }

}
