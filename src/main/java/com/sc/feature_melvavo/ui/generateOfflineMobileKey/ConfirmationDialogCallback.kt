/*
 * Handles button indexes from the confirmation dialog. Index 0 marks the user as logged in, then
 * routes to authentication. Index 1 closes the dialog by its tag. Other indexes do nothing.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import com.sc.core_utils.NoCoverageGenerated
import app.melvavo.LoginStateHolder

internal class ConfirmationDialogCallback(
    private val viewModel: GenerateOfflineMobileKeyViewModel,
    private val tag: String,
) : (Int) -> Unit {

    @NoCoverageGenerated
    override fun invoke(which: Int) {
        when (which) {
            0 -> {
                LoginStateHolder.loginState.value = true
                viewModel.actionHandler.routeToAuthentication()
            }

            1 -> {
                viewModel.dialogManager.dismissById(tag)
            }
        }
    }
}
