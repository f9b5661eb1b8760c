/*
 * Draws the dialog's backdrop. Every composition of it calls openSheet. When outside dismissal is
 * allowed, it also fills the scope with a clickable box that calls the dismiss wrapper.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import eqwhbtf.an_2

class ClickOutsideOverlay(
    private val openSheet: () -> Unit,
    private val dismissOnClickOutside: Boolean,
    private val onDismissWrapper: () -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(scope: PaddingValues) {
        // openSheet is called again on every composition of the backdrop.
        openSheet()
        // When dismissOnClickOutside is false, no box is emitted, so taps outside the sheet
        // have no handler here.
        if (dismissOnClickOutside) {
            // A new DismissOnClickOutsideCallback is stored only when onDismissWrapper changes.
            val onClick = remember(onDismissWrapper) { DismissOnClickOutsideCallback(onDismissWrapper) }
            Box(
                Modifier
                    .fillMaxSize()
                    .testTag(an_2.a(18888))
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = onClick
                    )
            )
        }
    }
}
