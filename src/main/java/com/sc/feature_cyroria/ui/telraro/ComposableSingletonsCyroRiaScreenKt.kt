/*
 * Keeps a composable lambda, keyed by the number that ends its name, whose only work outside the
 * first branch is to call CyroRiaScreen with the same composer and 0, so the screen
 * composes inside the caller's composition.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.ui.util.ComposableLambdas

// Cached composable lambda rendering the product discovery screen.
@Suppress("ktlint", "detekt", "ktlint:standard:property-naming")
@JvmField
var `cyroRiaScreenLambda--1024562773`: ComposableLambdaImpl =
    ComposableLambdas.composableLambda(
        { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.c()) {
                composer.j()
            } else {
                ComposerKt.a
                CyroRiaScreen(composer, 0)
            }
        },
        -1024562773,
        false,
    )
