/*
 * A singleton two-argument lambda that reads the BrandBlueRes theme color through the composer and
 * returns it wrapped in Color2; the changed flag is never used.
 */
package com.sc.feature_authentication.ui.onboarding.login

import androidx.compose.runtime.Composable
import app.graphics.Color2
import app.theme.ThemeColor
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.a_2

internal object BrandBlueColorLambda : Lambda<Color2>(2), Function2<a_2, Int, Color2> {
    @Composable
    override fun invoke(composer: a_2, changed: Int): Color2 {
        composer.z(1320010474)
        val colorValue = ThemeColor.ResourceColor.BrandBlueRes.composeColor(composer)
        composer.J()
        return Color2(colorValue)
    }
}
