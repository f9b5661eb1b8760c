/*
 * ProtonChipGroup in the form the timeline's transaction tabs call it (protonChipGroup in
 * TransactionTabs), joined by meaning: items is the list, fontWeight the weight of the selected
 * chip's text (the only weight the group takes; other chips stay Normal), unSelectedTextColor the
 * not-selected text colour, borderStroke the border, onClick the selection callback, and
 * backgroundColor the chips' background whether selected or not (the group's selected and
 * not-selected backgrounds, so the chips differ by their text alone).
 */
package com.sc.ui.proton.chips

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import model.ChipItem

@Composable
fun protonChipGroup(
    fontWeight: FontWeight,
    unSelectedTextColor: Color,
    selectedTextColor: Color,
    backgroundColor: Color,
    borderStroke: BorderStroke?,
    onClick: (Int, String) -> Unit,
    items: List<ChipItem>,
) = ProtonChipGroup(
    list = items,
    selectedTextWeight = fontWeight,
    selectedTextColor = selectedTextColor,
    notSelectedTextColor = unSelectedTextColor,
    selectedBackgroundColor = backgroundColor,
    notSelectedColor = backgroundColor,
    border = borderStroke,
    onItemSelected = onClick,
)
