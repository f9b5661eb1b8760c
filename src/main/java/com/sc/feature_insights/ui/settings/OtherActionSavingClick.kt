/*
 * Click callback that always reports OtherActionSaving as the new dialog state through its
 * constructor function.
 */
package com.sc.feature_insights.ui.settings

import app.budget.OtherActionDialogState

private class OtherActionSavingClick(
    private val onOtherActionDialogStateUpdate: (OtherActionDialogState) -> Unit
) : () -> Unit {
    override fun invoke() {
        onOtherActionDialogStateUpdate(OtherActionDialogState.OtherActionSaving)
    }
}
