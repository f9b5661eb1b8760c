/*
 * Holds one composable lambda, built once at load with a fixed key, so every caller shares the
 * same instance.
 */
package com.sc.feature_portfolio.common.ghostSection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.ui.util.ComposableLambdas

/**
 * The fixed integer key lets the composer match this lambda's group across recompositions.
 */
val composableLambda: ComposableLambdaImpl = ComposableLambdas.composableLambda(
    { composer: Composer, i: Int ->
        // Skips to the group end when nothing changed and skipping is allowed.
        if ((i and 11) != 2 || !composer.skipping) {
            ComposerKt.a
        } else {
            composer.skipToGroupEnd()
        }
    }, -1731835943, false
)
