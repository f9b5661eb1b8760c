/*
 * Written for the wealth lending label sections (no file declared this form), with the parameters
 * they pass: an expandable card with a title and a subtitle line whose description text shows when
 * the card is open. The caller may hand in the open state (expanded) or only its starting value
 * (isExpanded). It draws through the text-based ExpandableCard: subtitle is its second line,
 * descriptionText its body, expanded its expandState, configuration the card's border colour
 * (the labels pass that form's default), index the subtitle line's colour, and a selected card
 * shows its border.
 */
package com.sc.ui_components.accordion_view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme.ThemeColor

@Composable
fun ExpandableCard(
    title: String,
    subtitle: String,
    index: ThemeColor = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr,
    isExpanded: Boolean = false,
    configuration: ThemeColor = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr,
    descriptionText: String,
    expanded: MutableState<Boolean> = remember { mutableStateOf(isExpanded) },
    isSelected: Boolean = false,
) {
    ExpandableCard(
        title = title,
        secondLineText = subtitle,
        secondLineTextColor = index,
        showBorder = isSelected,
        borderColor = configuration,
        expandState = expanded,
        content = descriptionText,
    )
}
