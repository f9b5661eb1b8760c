/*
 * Two spend analysis row shapes: a title with a subtitle that defaults to a string from an_2.a,
 * and a detailed row with description, ThemeColor, currency and a selection flag.
 */
package com.sc.feature_insights.ui.spendanalysis.state

import eqwhbtf.an_2
import app.theme.ThemeColor

sealed interface SpendAnalysisState {
    // A customer new to the bank, for whom the insights tab shows its own screen.
    object NewToBankCustomer : SpendAnalysisState

    data class TitledState(
        val title: String,
        val subtitle: String = an_2.a(23640),
    ) : SpendAnalysisState {
        companion object
    }

    data class DetailedState(
        val title: String,
        val subtitle: String,
        val description: String,
        val money: ThemeColor,
        val currency: String,
        val selected: Boolean,
    ) : SpendAnalysisState {
        companion object
    }
}
