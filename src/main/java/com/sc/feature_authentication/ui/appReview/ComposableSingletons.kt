/*
 * Holds one cached composable lambda that draws a single translated line of text inside a column
 * scope. When it runs, it reads the string resolver from LocalTranslations, looks up one string
 * key and passes the result to the text composable with every other text argument at its default.
 */
package com.sc.feature_authentication.ui.appReview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import eqwhbtf.an_2

internal object ComposableSingletons {

    val appReviewLambda: @Composable RowScope.() -> Unit = {
        Text(LocalTranslations.current.getString(an_2.a(2094), null))
    }
}
