/*
 * Takes no arguments and dismisses the fragment's popupDialog when invoked.
 */
package com.sc.feature_portfolio.ui.wealth_lending

internal class CloseMarginCallPopup(private val fragment: WealthLendingSummaryFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.popupDialog.dismiss()
    }
}
