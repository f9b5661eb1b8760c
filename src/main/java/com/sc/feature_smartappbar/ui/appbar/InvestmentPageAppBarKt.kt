/*
 * Renders an investment page app bar by wrapping the click callback in an InvestmentDetailAction
 * config and passing it, with the title and background color, to AppBar.
 */
@file:JvmName("InvestmentPageAppBarKt")

package com.sc.feature_smartappbar.ui.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sc.ui_components.common_header.AppBar
import app.appbar.action.InvestmentDetailAction

@Composable
fun InvestmentPageAppBar(
    onActionClick: () -> Unit,
    backgroundColor: Color,
    title: String
) {
    val investmentPageConfig = InvestmentDetailAction(
        onActionClick = onActionClick
    )

    AppBar(
        appBarConfig = investmentPageConfig,
        title = title,
        backgroundColor = backgroundColor
    )
}
