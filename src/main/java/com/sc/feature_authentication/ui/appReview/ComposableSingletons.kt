/*
 * Holds one cached composable lambda that draws a single translated line of text inside a column
 * scope. When it runs, it reads the Translations object from LocalTranslations, looks up one
 * string key and passes the result to the text composable. Every other text argument is left empty
 * or zero.
 */
package com.sc.feature_authentication.ui.appReview

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.sc.core_config.LocalTranslations
import d0.i0_2
import eqwhbtf.an_2
import i18n.Translations
import app.ui.util.a_2

internal object ComposableSingletons {

    val appReviewLambda: ComposableLambdaImpl = a_2.c({ columnScope: i0_2, composer: Composer?, i: Int ->
        if (i and 81 != 16 || !composer!!.skipping) {
            // The consume call is wrapped in its own replaceable group, opened and closed around
            // the lookup, before the text is emitted.
            composer!!.startReplaceableGroup(-1976731733)
            val composition: Any? = composer.consume(
                LocalTranslations
            )
            composer.endReplaceableGroup()
            TextKt.c(
                (composition as Translations).getString(an_2.a(2094), null),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                0,
                0,
                65534
            )
        } else {
            // Reached only when the guard above fails and the composer reports it is skipping, so
            // the earlier output is kept without re-reading translations.
            composer.skipToGroupEnd()
        }
    }, -1367479563, false)


}
