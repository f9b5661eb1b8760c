/*
 * Builds a padded Modifier inside composition. It reads the value the composer holds for
 * WindowInsetsKt.a, casts it to m_2, and hands its d() result with fixed flags to i_2.a. It then
 * merges that result into the caller's modifier with b0_2.e.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.WindowInsetsKt
import d0.b0_2
import ua.i_2
import ua.m_2

// Pads the given modifier by the current status bar insets.
object MobileKeySetUpStatusBarPadding : Function3<Modifier, Composer, Int, Modifier> {
    @Composable
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        // The z call here and the J call below must stay paired around the whole body, with no
        // early return between them.
        composer.z(-1764407723)
        // Only the second of the four flags is true. The 506 passed with the composer is a fixed
        // argument, not derived from changed.
        val result =
            b0_2.e(
                modifier,
                i_2.a(
                    (composer.D(WindowInsetsKt.a) as m_2).d(),
                    false,
                    true,
                    false,
                    false,
                    composer,
                    506,
                ),
            )
        composer.J()
        return result
    }
}
