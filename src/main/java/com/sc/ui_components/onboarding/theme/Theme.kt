/*
 * Supplies onboarding screens with a set of background values through a static composition local.
 * OnBoardingTheme passes fixed defaults to ProvideOnBoardingColors, which keeps one remembered
 * palette and copies the incoming values into it on each recomposition. Reading the local with no
 * provider above raises an error.
 */
package com.sc.ui_components.onboarding.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.theme2.ScreenBackgrounds
import app.ui.theme2.ThemeBackgrounds.defaultBackground
import app.ui.theme2.ThemeBackgrounds.defaultBottomBackground
import strings.StringLookup

val LocalOnBoardingColors = staticCompositionLocalOf<ScreenBackgrounds> { error(StringLookup.get(36472)) }

private val defaultColors = ScreenBackgrounds(
    defaultBackground,
    defaultBackground,
    defaultBottomBackground
)

@Composable
fun OnBoardingTheme(
    content: @Composable () -> Unit
) {
    ProvideOnBoardingColors(defaultColors, content)
}

@Composable
fun ProvideOnBoardingColors(
    colors: ScreenBackgrounds,
    content: @Composable () -> Unit
) {
    // Built once so the provided object never changes: values are written into its holders below,
    // so a new colors argument does not swap the object the static local provides.
    val colorPalette = remember {
        ScreenBackgrounds(
            bodyBackground = colors.bodyBackground.value,
            bottomBackground = colors.bottomBackground.value,
            animatedNavHostBackground = colors.animatedNavHostBackground.value,
        )
    }
    colorPalette.bodyBackground.value = colors.bodyBackground.value
    colorPalette.bottomBackground.value = colors.bottomBackground.value
    colorPalette.animatedNavHostBackground.value = colors.animatedNavHostBackground.value
    CompositionLocalProvider(LocalOnBoardingColors provides colorPalette, content = content)
}
