/*
 * Caches one lambda that ignores its i0_2 argument and shows the shared reset-button label from
 * CommonStrings in bodyLargeRelaxed. It calls composer.j() instead only when i and 0x51 equals 16
 * and composer.c() is true.
 */
package com.sc.feature_insights.ui.settings

import androidx.compose.material.TextKt
import androidx.compose.runtime.a_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import d0.i0_2
import app.localization.CommonStrings
import app.theme3.Typography

val budgetSettingScreenLambda: ComposableLambdaImpl = u0.a_2.c(
    { _: i0_2, composer: a_2, i: Int ->
        if ((i and 0x51) != 16 || !composer.c()) {
            // Only the label and style are given; every other slot is zero or null, and 32766
            // follows the two zeros after the composer.
            TextKt.c(
                CommonStrings.CommonButtons.resetButton(composer),
                null, 0L, 0L,
                null, null, null, 0L,
                null, null, 0L, 0,
                false, 0, null, Typography.bodyLargeRelaxed,
                composer, 0, 0, 32766,
            )
        } else {
            composer.j()
        }
    },
    740496719,
    false,
)
