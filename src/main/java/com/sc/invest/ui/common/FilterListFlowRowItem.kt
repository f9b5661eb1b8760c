/*
 * Draws one titled group of selectable filter chips, used once per group in a filter list.
 * FilterListFlowRowItem lays out a title row and then the group's chips, either in a line-capped
 * expandable layout or in a plain wrapping FlowRow. Each chip is a FilterTypeFlowItem that keeps
 * no selection state of its own. Taps go up through onClickFilterType as an id plus the requested
 * new selection, and the caller must rebuild data for the chip's look to change.
 */
package com.sc.invest.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.filter.ui.ArticleFilterUiState
import app.filter.ui.FilterTypeUiItemData
import app.theme.ThemeColor
import app.theme3.Typography
import com.google.accompanist.flowlayout.FlowRow
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup

@Composable
fun FilterListFlowRowItem(
    isFirstItem: Boolean,
    showSelectBg: Boolean,
    isNeedExpand: Boolean = false,
    key: String,
    data: ArticleFilterUiState,
    onClickFilterType: (String, Boolean) -> Unit
) {
    // The first group sits 30dp below what is above it and later groups 20dp, so the list has
    // extra space at its top.
    val topPadding = if (isFirstItem) 30 else 20
    val bgColor = if (showSelectBg) ThemeColor.ThemeLightBlueLightest4.composeColor() else ThemeColor.Transparent.composeColor()
    // Expanded or collapsed state is remembered for this group's composition and starts collapsed.
    // Only the toggle label below flips it.
    val isExpandStatus = remember {
        mutableStateOf(false)
    }
    // Starts false and is only set true when MultiLinesExpandFlowLayout calls onChangeItemUi.
    // Nothing here sets it back to false, so once the toggle shows it stays.
    val displayTagButton = remember {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 15.dp,
                top = topPadding.dp,
                end = 15.dp,
                bottom = 20.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = key,
                color = ThemeColor.BlackText.composeColor(),
                style = Typography.listTitle,
                maxLines = 1,
            )
            // The toggle needs both flags: the caller must ask for the expandable mode, and the
            // layout must have reported through onChangeItemUi.
            if (isNeedExpand && displayTagButton.value) {
                // The label switches between two translated strings keyed on the current expand
                // state, so it changes on each tap.
                Text(
                    text = if (isExpandStatus.value) LocalTranslations.current.translate(StringLookup.get(30786), null) else LocalTranslations.current.translate(StringLookup.get(30787), null),
                    style = Typography.footnoteSpaced,
                    color = ThemeColor.ActionText.composeColor(),
                    maxLines = 1,
                    modifier = Modifier.clickable {
                        isExpandStatus.value = !isExpandStatus.value
                    }
                )
            }

        }
        // In expandable mode the chips go to MultiLinesExpandFlowLayout with a cap of 4 lines.
        // Each chip carries its own 8dp end and bottom padding, because this layout takes no
        // spacing arguments.
        if (isNeedExpand) {
            MultiLinesExpandFlowLayout(
                modifier = Modifier.padding(top = 15.dp),
                isExpand = isExpandStatus.value,
                multiLines = 4,
                onChangeItemUi = {
                    displayTagButton.value = true
                }
            ) {
                // Each chip forwards its id and requested selection unchanged to the group's
                // callback.
                data.filter.forEach {
                    FilterTypeFlowItem(
                        modifier = Modifier.padding(end = 8.dp, bottom = 8.dp),
                        data = it
                    ) { id, isSelect ->
                        onClickFilterType(id, isSelect)
                    }
                }
            }
        } else {
            // In the plain mode every chip is shown with no line cap, and FlowRow supplies the 8dp
            // gaps between chips and rows.
            FlowRow(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .wrapContentHeight(),
                mainAxisSpacing = 8.dp,
                crossAxisSpacing = 8.dp,
            ) {
                data.filter.forEach {
                    FilterTypeFlowItem(
                        data = it
                    ) { id, isSelect ->
                        onClickFilterType(id, isSelect)
                    }
                }
            }
        }

    }
}

/**
 * Draws one chip whose border and background come only from data.isSelect. A tap reports a change
 * but does not change the chip itself.
 */
@Composable
fun FilterTypeFlowItem(
    modifier: Modifier = Modifier,
    data: FilterTypeUiItemData,
    onClickFilterTypeItem: (String, Boolean) -> Unit
) {
    val roundedCornerShape = RoundedCornerShape(6.dp)
    Text(
        text = data.name,
        modifier = modifier
            .border(
                width = 1.dp,
                color = if (data.isSelect) ThemeColor.ScbBlue.composeColor() else ThemeColor.WhiteLightest.composeColor(),
                shape = roundedCornerShape
            )
            .clip(roundedCornerShape)
            .background(
                if (data.isSelect) ThemeColor.ThemeLightBlueLightest3.composeColor() else ThemeColor.White.composeColor()
            )
            .padding(horizontal = 12.dp, vertical = 8.dp)
            // click without ripple indication
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Sends the opposite of the current isSelect. For example, tapping a selected chip
                // reports (id, false), and the chip stays highlighted until the caller passes new
                // data.
                onClickFilterTypeItem(data.id, !data.isSelect)
            },
        color = ThemeColor.BlackText.composeColor(),
        style = Typography.labelSmall,
    )
}
