/*
 * Builds one composable lambda when the file's class loads and keeps it in a public mutable field,
 * keyed by the same number that ends its name.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.material.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.graphics.Color2
import app.ui.util.ComposableLambdas

// Cached composable lambda used by the custom scrollable tab row.
@Suppress("ktlint", "detekt", "ktlint:standard:property-naming")
@JvmField
var `customScrollableTabRowLambda-948477795`: ComposableLambdaImpl =
    ComposableLambdas.composableLambda(
        { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.c()) {
                composer.j()
            } else {
                ComposerKt.a
                Color2.j
                // Color2.h is the same color the product solutions lambda passes to Level1AppBar
                // as its background.
                d_2.a.a(0.0f, 384, 3, Color2.h, composer, null)
            }
        },
        -948477795,
        false,
    )
