/*
 * Builds the padded modifier inside a replaceable group: it consumes WindowInsetsKt.a from the
 * composition, casts the result to m_2, and passes d() of it to i_2.a together with the composer.
 */
package com.sc.ui_components.confirmationscreen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.WindowInsetsKt
import d0.b0_2
import ua.i_2
import ua.m_2

/**
 * Pads the modifier at the top by the insets read from [WindowInsetsKt.a].
 */
object StatusBarsPaddingModifier : Function3<Modifier, Composer?, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer?, changed: Int): Modifier =
        composer!!.run {
            // The group opened here must be closed before the result is returned, which is why
            // value is kept in a local until after endReplaceableGroup.
            startReplaceableGroup(-1764407723)
            val value = b0_2.e(
                modifier,
                i_2.a(
                    (consume(WindowInsetsKt.a) as m_2).d(),
                    false,
                    true,
                    false,
                    false,
                    composer,
                    506
                )
            )
            endReplaceableGroup()
            value
        }
}
