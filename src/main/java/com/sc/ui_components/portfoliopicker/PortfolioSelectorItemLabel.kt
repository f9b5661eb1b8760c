/*
 * The portfolio chip in the form the account nickname screen calls it
 * (modifier, label, availablePortfolios, onClicked): PortfolioSelectorItem showing label as the
 * selected portfolio's name, with availablePortfolios as the count that makes it clickable and
 * onClicked as its click.
 */
package com.sc.ui_components.portfoliopicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PortfolioSelectorItem(
    modifier: Modifier = Modifier,
    label: String,
    availablePortfolios: Int,
    onClicked: () -> Unit,
) = PortfolioSelectorItem(
    selectedPortfolioName = label,
    length = availablePortfolios,
    onClick = onClicked,
    modifier = modifier,
)
