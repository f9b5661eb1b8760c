/*
 * Composable text for the secondary button: it shows secondaryButtonText in the colour passed in,
 * with semantics from ProtonBottomSheetSecondaryButtonSemanticsLambda. It works out the colour's
 * change state first and skips rendering when nothing relevant changed.
 */
package com.sc.ui_components.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import d0.i0_2

internal class ProtonBottomSheetSecondaryButtonTextContent(
    private val secondaryButtonText: String,
    private val dirty1: Int
) : (i0_2, Color, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        column: i0_2,
        color: Color,
        composer: Composer,
        changed: Int
    ) {
        var changed1 = changed
        val safeColor = color.value
        // With no colour information in bits 0x70, the composer decides: 0x20 for a changed
        // colour, 0x10 for an unchanged one.
        if ((changed1 and 0x70) == 0) {
            changed1 = changed1 or if (composer.changed(safeColor)) 0x20 else 0x10
        }
        // For example, changed1 of 0x90 masks with 0x2d1 to 0x90, so an unchanged call on a
        // skipping composer returns early.
        if ((changed1 and 0x2d1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier.semantics(false, ProtonBottomSheetSecondaryButtonSemanticsLambda)
        // The style argument is null, and default mask 0xfff8 includes bit 0x8000, which the
        // title's 0x7ff8 lacks. Text therefore falls back to its default style here. The flags
        // take dirty1 shifted right by 12 under mask 0xe.
        Text(
            secondaryButtonText,
            modifier,
            safeColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            null,
            null,
            composer,
            (dirty1 shr 0xc and 0xe) or ((changed1 shl 0x3) and 0x380),
            0,
            0xfff8
        )
    }
}
