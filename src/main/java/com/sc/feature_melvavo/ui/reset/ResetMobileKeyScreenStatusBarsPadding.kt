/*
 * Builds a padding value from the insets that the composer provides, then combines it with the
 * incoming modifier between paired z and J calls.
 */
package com.sc.feature_melvavo.ui.reset

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.WindowInsetsKt
import d0.b0_2
import ua.i_2

// Pads the modifier by the status bar insets.
object ResetMobileKeyScreenStatusBarsPadding : Function3<Modifier, Composer?, Int, Modifier> {
    @Composable
    override fun invoke(modifier: androidx.compose.ui.Modifier, composer: Composer?, int: Int): Modifier {
        // The !! throws a NullPointerException when no composer is passed; the int argument is
        // ignored.
        composer!!.z(-1764407723)
        val localMod = b0_2.e(modifier, i_2.a(composer.D(WindowInsetsKt.a).d(), false, true, false, false, composer, 506))
        // This runs after localMod is built, so the z call above is always matched before
        // returning.
        composer.J()
        return localMod
    }
}
