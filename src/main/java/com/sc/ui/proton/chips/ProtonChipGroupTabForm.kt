/*
 * The ProtonChipGroup form the product list's category tabs call (CategorySelectorTabs):
 * selectedColor and unSelectedColor are the chip backgrounds (ProtonChip's selectedColor and
 * notSelectedColor), textSelectedColor the selected chip's text colour.
 */
package com.sc.ui.proton.chips

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import model.ChipItem

@Composable
fun protonChipGroup(
    list: List<ChipItem>,
    iconColorChange: Boolean,
    selectedTextWeight: FontWeight,
    selectedColor: Color,
    unSelectedColor: Color,
    textSelectedColor: Color,
    border: BorderStroke?,
    onItemSelected: (Int, String) -> Unit,
) {
    ProtonChipGroup(
        list = list,
        iconColorChange = iconColorChange,
        selectedTextWeight = selectedTextWeight,
        selectedTextColor = textSelectedColor,
        selectedBackgroundColor = selectedColor,
        notSelectedColor = unSelectedColor,
        border = border,
        onItemSelected = onItemSelected,
    )
}
