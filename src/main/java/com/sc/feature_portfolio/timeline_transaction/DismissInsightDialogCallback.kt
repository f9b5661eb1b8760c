/*
 * Handles a dialog button press: index 0 runs the click action, and every press then dismisses the
 * dialog by id.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.ui_components.dialog.DialogManager
import eqwhbtf.an_2

internal class DismissInsightDialogCallback(
    private val onClick: () -> Unit,
    private val model: TimelineTransactionViewModel
) : (Int) -> Unit {
    override fun invoke(buttonIndex: Int) {
        if (buttonIndex == 0) {
            onClick()
        }
        (model.lazyDependency.value as DialogManager).dismissById(an_2.a(16252))
    }
}
