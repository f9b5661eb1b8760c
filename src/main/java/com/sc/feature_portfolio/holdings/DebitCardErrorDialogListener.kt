/*
 * Callback for dialog results that dismisses the high-level dialog only when given 0; any other
 * value leaves it open.
 */
package com.sc.feature_portfolio.holdings

import com.sc.ui_components.dialog.DialogManager

class DebitCardErrorDialogListener(
    private val dialogViewModel: DialogManager
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (it == 0) {
            dialogViewModel.dismissHighLevel()
        }
    }
}
