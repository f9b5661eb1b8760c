/*
 * Composable that translates a fixed key through the current LocalTranslations provider and
 * returns that result, which the signature allows to be null.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composable
import com.sc.ui_components.compose.LocalTranslations
import eqwhbtf.an_2

internal class MoneyLockLabel {
 @Composable
 operator fun invoke(): String? {
 val translations = LocalTranslations.current
 val label = translations.translate(an_2.a(10474), null)
 return label
 }
}
