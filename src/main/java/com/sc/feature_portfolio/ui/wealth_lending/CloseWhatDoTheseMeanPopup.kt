/*
 * Dismisses the same popupDialog that CloseMarginCallPopup dismisses, so either one closes
 * whichever popup it currently holds.
 */
package com.sc.feature_portfolio.ui.wealth_lending

internal class CloseWhatDoTheseMeanPopup(private val fragment: WealthLendingSummaryFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.popupDialog.dismiss()
    }
}
