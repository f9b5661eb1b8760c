/*
 * Composable lambda giving the primary button label; unlike the title and body, it reads
 * LocalTranslations.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import eqwhbtf.an_2

internal val AccountDetailInfoButton: @Composable () -> String? =
    { LocalTranslations.current.getString(an_2.a(34518), null) }
