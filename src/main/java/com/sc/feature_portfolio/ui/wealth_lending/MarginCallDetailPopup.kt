/*
 * Builds the margin-call detail popup. popupScreen receives a title from the fragment's strings, a
 * close action that dismisses popupDialog, and a body made from MarginCallDetailContent. The rest
 * of the optional chrome is left null, false or 0L.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import crypto.StringLookup
import com.sc.ui_components.popupscreen.popupScreen

internal class MarginCallDetailPopup(private val fragment: WealthLendingSummaryFragment) : Function2<Composer?, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, changed: Int) {
        // Uses the same gate as the other lambdas. The popup is built unless changed masked by
        // 0b1011 equals 0b0010 and composer.c() is true.
        if ((changed and 0b1011) != 0b0010 || !composer!!.c()) {
            // Each pass creates a new CloseMarginCallPopup and MarginCallDetailContent, then wraps
            // the content through u0.a_2.b with a fixed int. The three trailing ints are passed
            // through unchanged.
            popupScreen(
                title = fragment.strings.get(StringLookup.get(46102)),
                isLoading = false,
                onClose = CloseMarginCallPopup(fragment),
                titleControl = null,
                onClick = null,
                onClick2 = null,
                disableClose = false,
                elevation = 0L,
                borderWidth = 0L,
                isRtl = false,
                showShadow = false,
                showTopDivider = false,
                showBottomDivider = false,
                colors = null,
                typography = null,
                content = u0.a_2.b(
                    composer,
                    -528841287,
                    MarginCallDetailContent(fragment)
                ),
                composer = composer,
                0b0011_0000,
                0b0000_0000__0000_0011__0000_0000__0000_0000,
                0b0000_0000__0000_0000__0111_1111__1111_1000
            )
        } else {
            composer.j()
        }
    }
}
