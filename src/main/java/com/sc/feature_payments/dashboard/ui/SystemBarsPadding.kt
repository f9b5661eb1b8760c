/*
 * Pads a Modifier by the system-bar insets read from LocalWindowInsets, applied on all four sides
 * together according to the enabled flag, inside a replaceable composer group.
 */
package com.sc.feature_payments.dashboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import insets.InsetsSnapshot
import insets.WindowInsetsPadding
import kotlin.jvm.functions.Function3
import layout.ModifierChain

class SystemBarsPadding(val enabled: Boolean) : Function3<Modifier, Composer?, Int, Modifier> {
    override fun invoke(modifiar: Modifier, composer: Composer?, parentId: Int): Modifier {
        // The composer is dereferenced with !!, so a null composer throws here. The start and end
        // group calls bracket the composition-local read and the padding call, and the group is
        // closed before returning.
        composer!!.startReplaceableGroup(492845840)
        val sides = (composer.consume(LocalWindowInsets) as InsetsSnapshot).systemBars
        // All four side flags take the single enabled value, so when enabled is false the padding
        // helper receives false for every side.
        val applyStart = enabled
        val applyEnd = enabled
        val applyTop = enabled
        val applyBottom = enabled
        // Padding values for the system bar insets on the enabled sides
        val addedModifier = WindowInsetsPadding(sides, applyStart, applyEnd, applyTop, applyBottom, composer, 480)
        val padded = ModifierChain.padding(modifiar, addedModifier)
        composer.endReplaceableGroup()
        return padded
    }
}
