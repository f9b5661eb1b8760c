/*
 * Composable lambda giving the info sheet's description text, also read from
 * ToolBarLocals.LocalStrings when invoked.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.Composable
import com.sc.ui_components.ToolBarLocals
import eqwhbtf.an_2

internal val AccountDetailInfoBody: @Composable () -> String? =
    { ToolBarLocals.LocalStrings.current.getString(an_2.a(34423), null) }
