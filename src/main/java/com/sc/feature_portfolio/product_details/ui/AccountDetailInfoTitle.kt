/*
 * Composable lambda giving the info sheet's title text, read from ToolBarLocals.LocalStrings each
 * time it is invoked.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composable
import com.sc.ui_components.ToolBarLocals
import eqwhbtf.an_2

internal val AccountDetailInfoTitle: @Composable () -> String? =
    { ToolBarLocals.LocalStrings.current.getString(an_2.a(34464), null) }
