/*
 * Dismiss callback that empties the shared info-dialog holder by writing null into it.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.ui.model.InfoPopUpModel
import app.util.m0_2

internal class ClearInfoDialogAction(private val isShowInfoDialog: m0_2<InfoPopUpModel?>) :
        Function0<Unit> {
    override fun invoke() {
        isShowInfoDialog.value = null
    }
}
