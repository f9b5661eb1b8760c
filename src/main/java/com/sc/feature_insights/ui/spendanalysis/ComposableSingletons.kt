/*
 * Holds one cached composable lambda that draws a centred, translated list-title text with a fixed
 * colour.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.style.TextAlign
import com.sc.core_config.LocalTranslations
import d0.i0_2
import app.graphics.a0_2
import eqwhbtf.an_2
import typography.AppTypography

object ComposableSingletons {
    /**
     * composableLambdaInstance keeps this lambda as a single instance, so callers reuse the same
     * one across recompositions.
     */
    val `lambda-1` = composableLambdaInstance(1267096375, false,
        @Composable fun i0_2.() {
            Text(text = LocalTranslations.current.resolve(an_2.a(2580), null),
                color = a0_2.e,
                style = AppTypography.listTitle,
                textAlign = TextAlign.Center
            )
        }
    )

}
