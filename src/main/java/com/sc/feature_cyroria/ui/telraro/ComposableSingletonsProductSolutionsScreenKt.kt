/*
 * Keeps a composable lambda that draws Level1AppBar for the Discover module with fixed colors and
 * logout style, taking nothing from its caller but the composer and change bits.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import app.graphics.Color2
import app.theme.ThemeColor
import app.ui.util.ComposableLambdas
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_smartappbar.ui.appbar.Level1AppBar
import com.sc.ui_components.common_header.config.LogoutButtonStyle

// Cached composable lambda rendering the Level1AppBar for the Discover module.
@Suppress("ktlint", "detekt", "ktlint:standard:property-naming")
@JvmField
var `productSolutionsScreenLambda--1190389455`: ComposableLambdaImpl =
    ComposableLambdas.composableLambda(
        { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.c()) {
                composer.j()
            } else {
                ComposerKt.a
                Color2.j
                val backgroundColor = Color2.h
                val titleColor = ThemeColor.ResourceColor.WhiteRes
                val moduleName = ModuleName.Discover
                Modifier.w1
                // The arguments, in order, are Color2.h as background, Modifier.Companion as the
                // empty modifier, the WhiteRes resource color for the title, ModuleName.Discover,
                // null, and the LIGHT_NITRO_7 logout button style, followed by the composer and
                // two integers.
                Level1AppBar(
                    backgroundColor,
                    Modifier.Companion,
                    titleColor,
                    moduleName,
                    null,
                    LogoutButtonStyle.LIGHT_NITRO_7,
                    composer,
                    199734,
                    16,
                )
            }
        },
        -1190389455,
        false,
    )
