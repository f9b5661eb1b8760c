/*
 * Lets the reveal view be recomposed on its own by keeping the arguments it was first called with.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Restarts [TapToRevealOrHideView] with the captured arguments on recomposition. */
internal class TapToRevealOrHideComposable(
    private val reveal: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        // The incoming flags are ignored; the stored value with its lowest bit set is passed
        // instead, and onClick comes before reveal to match the view's parameter order.
        TapToRevealOrHideView(
            onClick,
            reveal,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
