/*
 * Composable title for the bottom sheet: it shows primaryButtonText in the colour passed in, with
 * semantics set by ProtonBottomSheetTitleSemanticsLambda. The colour's change state decides
 * whether rendering is skipped. The text style is either the one supplied or the current local
 * style switched to the Proton font family.
 */
package com.sc.ui_components.dialog

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import com.sc.ui.proton.theme.ProtonFontFamily
import d0.i0_2

internal class ProtonBottomSheetTitleTextContent(
    private val titleTextStyle: TextStyle?,
    private val primaryButtonText: String,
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
        // Bits 0x70 of zero mean the caller gave no colour information, so the composer compares
        // the colour itself: 0x20 means changed, 0x10 means unchanged.
        if ((changed1 and 0x70) == 0) {
            changed1 = changed1 or if (composer.changed(safeColor)) 0x20 else 0x10
        }
        // A changed1 of 0x90 masks to 0x90, meaning the colour is unchanged and no other relevant
        // bits are set, so a skipping composer reuses the last result.
        if ((changed1 and 0x2d1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Reading LocalTextStyle only when no style is given happens inside its own replaceable
        // group, which keeps the composition's group layout stable between the two branches.
        composer.startReplaceableGroup(1141327031)
        // Without an explicit style, the current text style is used with the Proton font family
        val resolvedTextStyle = titleTextStyle ?: composer.consume(LocalTextStyle).copy(fontFamily = ProtonFontFamily)
        composer.endReplaceableGroup()
        // mergeDescendants is false, so only this node's own semantics are changed by the lambda.
        val modifier = Modifier.semantics(false, ProtonBottomSheetTitleSemanticsLambda)
        // Flag bits combine dirty1 shifted right by 9 under mask 0xe (0x400 gives 2) with the
        // colour bits shifted left by 3 into 0x380.
        Text(
            primaryButtonText,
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
            resolvedTextStyle,
            composer,
            (dirty1 shr 0x9 and 0xe) or ((changed1 shl 0x3) and 0x380),
            0,
            0x7ff8
        )
    }
}
