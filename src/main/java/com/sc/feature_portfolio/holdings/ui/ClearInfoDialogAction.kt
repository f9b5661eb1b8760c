/*
 * Dismiss callback that empties the shared info-dialog holder by writing null into it.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.ui.model.InfoPopUpModel
import androidx.compose.runtime.MutableState

internal class ClearInfoDialogAction(private val isShowInfoDialog: MutableState<InfoPopUpModel?>) :
        Function0<Unit> {
    override fun invoke() {
        isShowInfoDialog.value = null
    }
}
