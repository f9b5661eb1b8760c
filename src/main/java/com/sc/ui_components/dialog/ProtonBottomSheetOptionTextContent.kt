/*
 * Composable content for one bottom sheet option: it shows translatedKeyText in the colour passed
 * in, using optionsTextStyle. The colour's change state is worked out first and decides whether
 * the Text call can be skipped.
 */
package com.sc.ui_components.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import d0.i0_2

internal class ProtonBottomSheetOptionTextContent(
    private val translatedKeyText: String,
    private val optionsTextStyle: TextStyle,
    private val dirty1: Int
) : (i0_2, Color, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        column: i0_2,
        optionTextColor: Color,
        composer: Composer,
        changed: Int
    ) {
        var changed1 = changed
        val safeOptionTextColor = optionTextColor.value
        // When bits 0x70 of changed give no information about the colour, the composer is asked,
        // and 0x20 marks it changed while 0x10 marks it unchanged.
        if ((changed1 and 0x70) == 0) {
            changed1 = changed1 or if (composer.changed(safeOptionTextColor)) 0x20 else 0x10
        }
        // If changed1 is 0x90 (colour unchanged plus bit 0x80), masking with 0x2d1 still gives
        // 0x90, so a skipping composer keeps its previous output.
        if ((changed1 and 0x2d1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The colour bits move left by 3 into mask 0x380, so 0x20 becomes 0x100. dirty1 shifted
        // left by 15 and masked with 0x70000 forms the second flag word.
        Text(
            translatedKeyText,
            null,
            safeOptionTextColor,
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
            optionsTextStyle,
            composer,
            (changed1 shl 3) and 0x380,
            (dirty1 shl 0xf) and 0x70000,
            0x7ffa
        )
    }
}
