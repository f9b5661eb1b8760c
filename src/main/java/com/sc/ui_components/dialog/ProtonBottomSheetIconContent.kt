/*
 * Draws a ProtonIcon as composable content, using a fixed icon, theme colour and size. Flag bits
 * taken from the caller's dirty and dirty2 values are passed on, and drawing is skipped when
 * nothing changed.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import app.theme.ThemeColor

internal class ProtonBottomSheetIconContent(
    private val icon: ProtonIcons,
    private val iconProtonColor: ThemeColor,
    private val iconSize: Float,
    private val dirty: Int,
    private val dirty2: Int
) : (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // With changed equal to 2, changed and 0xb gives 2, so on a skipping composer the call
        // returns without redrawing.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The flags pass on slices of dirty and dirty2. For example, dirty 0x400 shifted right by
        // 9 gives 2, which survives the 0xe mask.
        ProtonIcon(
            icon,
            null,
            iconProtonColor,
            iconSize,
            0.0f,
            0.0f,
            null,
            composer,
            (dirty shr 0x9 and 0xe) or 0x0 or (dirty2 shl 0x9 and 0x1c00),
            0x72
        )
    }
}
