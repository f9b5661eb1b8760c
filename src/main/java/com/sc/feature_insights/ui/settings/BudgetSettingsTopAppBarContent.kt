/*
 * Composable lambda that renders a TopBarIconButton wired to the stored onBackClickListener, with
 * the XSolid icon and FlowBinderDetailFragment.QUERY_DOCUMENT, unless recomposition can skip it.
 */
package com.sc.feature_insights.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer

import icons.FlowBinderDetailFragment
import com.sc.feature_insights.ui.TopBarIconButton
import com.sc.ui.proton.icon.ProtonIcons

private class BudgetSettingsTopAppBarContent(
    private val onBackClickListener: () -> Unit,
    private val dirty: Int
) : (Composer?, Int) -> Unit {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(p1: Composer?, p2: Int) {
        var composer = p1
        // Keeps bits 0, 1 and 3 of the change flags; only the value 2 permits skipping.
        val intr = p2 and 11
        // Skip when the inputs are unchanged and the composer allows skipping
        if (intr != 2 || !composer!!.skipping) {
            val currentComposer = composer
            TopBarIconButton(
                this.onBackClickListener,
                ProtonIcons.XSolid,
                FlowBinderDetailFragment.QUERY_DOCUMENT,
                null,
                currentComposer,
                dirty shr 15 and 14 or 0x30,
                8
            )
        } else {
            // Reuses the previous output of this group instead of recomposing the button.
            composer.skipToGroupEnd()
        }
    }
}
