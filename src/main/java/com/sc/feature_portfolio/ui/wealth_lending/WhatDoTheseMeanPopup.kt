/*
 * Builds the "what do these mean" popup in the same way as the margin-call one. Its title comes
 * from the fragment's strings, closing dismisses popupDialog, and WhatDoTheseMeanContent supplies
 * the body.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import crypto.StringLookup
import com.sc.ui_components.popupscreen.popupScreen

internal class WhatDoTheseMeanPopup(private val fragment: WealthLendingSummaryFragment) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, changed: Int) {
        // The popup is drawn unless the masked changed value equals 0b0010 and composer.c() holds.
        if ((changed and 0b1011) != 0b0010 || !composer!!.c()) {
            // The title key is StringLookup.get(14963). The content is wrapped through u0.a_2.b
            // with its own fixed int, and the trailing ints match those of MarginCallDetailPopup.
            popupScreen(
                title = fragment.strings.get(StringLookup.get(14963)),
                isLoading = false,
                onClose = CloseWhatDoTheseMeanPopup(fragment),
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
                    768212502,
                    WhatDoTheseMeanContent(fragment)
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
