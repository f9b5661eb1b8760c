/*
 * ProtonLink in the form the portfolio picker's section header calls it (PortfolioSelectorHeader):
 * underlined is the declared ProtonLink's noUnderline turned round.
 */
package com.sc.ui.proton.link

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

@Composable
fun ProtonLink(
    onClick: () -> Unit,
    text: String,
    style: TextStyle = LocalTextStyle.current,
    underlined: Boolean,
) {
    ProtonLink(onClick = onClick, text = text, style = style, noUnderline = !underlined)
}
