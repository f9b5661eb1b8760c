/*
 * Holds two composable lambdas for the basic search bar. The first draws the XSolid icon at the
 * standard icon size, and the second renders a string in black list-title typography.
 */
package com.sc.feature_payments.common.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import dimens.IconDimens
import app.theme.ThemeColor
import app.theme3.Typography
import y.h_2

/**
 * Composable lambdas used by the basic search bar.
 */
object BasicSearchBarLambdas {
    val `lambda-1476878695`: @Composable () -> Unit = {
        ProtonIcon(ProtonIcons.XSolid, size = IconDimens.size)
    }
    /**
     * The text keeps the listTitle style and changes only its font weight.
     */
    val `lambda-1061370900`: @Composable h_2.(String) -> Unit = { text ->
        Text(
            text = text,
            color = ThemeColor.Text.Default.BlackRes.composeColor(),
            style = Typography.listTitle.copy(fontWeight = FontWeight.m),
        )
    }
}
