/*
 * Shows or hides the info pop-up by writing the shared holder: false stores null, and true stores
 * a new InfoPopUpModel whose primary click clears that same holder.
 */
package com.sc.feature_portfolio.holdings.ui

import com.sc.feature_portfolio.ui.model.InfoPopUpModel
import eqwhbtf.an_2
import androidx.compose.runtime.MutableState

internal class InfoDialogToggle(private val isShowInfoDialog: MutableState<InfoPopUpModel?>) :
        Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        if (!isVisible) {
            isShowInfoDialog.value = null
        } else {
            // This dismiss action shares the holder, so pressing the primary button undoes the
            // write below.
            val onDismiss = ClearInfoDialogAction(isShowInfoDialog)
            isShowInfoDialog.value =
                InfoPopUpModel(
                    an_2.a(12277),
                    an_2.a(12278),
                    null,
                    an_2.a(12279),
                    an_2.a(12280),
                    onPrimaryClick = onDismiss
                )
        }
    }
}
