/*
 * A composable lambda that shows attentionText through showWarningMessage, or calls composer.j()
 * when the changed bitmask test says not to draw.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer

internal class AttentionMessage(private val attentionText: String) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, changed: Int) {
        // Draws unless changed masked by 0b1011 equals exactly 0b0010. For example, 0b0000 draws
        // at once, and only at 0b0010 is composer dereferenced and c() consulted.
        if ((changed and 0b1011) != 0b0010 || !composer!!.c()) {
            showWarningMessage(message = attentionText, composer = composer, changed = 0b0000)
        } else {
            composer.j()
        }
    }
}
