/*
 * Draws one tab as a rounded, clickable surface holding the tab's text. The tab's own selected
 * flag picks the background, text color, text style and optional shadow from the group style. A
 * tap passes the tab's text to onTabChanged.
 */
package com.sc.ui.proton.tab

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.test.selectedTabSemantics
import com.sc.ui.proton.util.outerShadow
import tabstyle.TabGroupEntity
import tabstyle.TabGroupStyleEntity

@Composable
internal fun TabChip(
    modifier: Modifier,
    tab: TabGroupEntity,
    tabGroupStyleEntity: TabGroupStyleEntity,
    onTabChanged: (String) -> Unit,
) {
    // The chip holds no selection state of its own, so its look changes only when it is recomposed
    // with a different tab entity.
    val isItemSelected = tab.selected
    val backgroundColor = if (isItemSelected) {
        tabGroupStyleEntity.backgroundSelectedColor
    } else {
        tabGroupStyleEntity.backgroundNotSelectedColor
    }

    val itemPadding = tabGroupStyleEntity.itemMargin
    // The shadow appears only when the style enables it and this tab is selected. Both branches
    // apply the same itemPadding.
    val chipParentModifier = if (tabGroupStyleEntity.needShadow && isItemSelected) {
        modifier.padding(itemPadding.horizontal, itemPadding.vertical)
            .outerShadow(
                Color(0x4D2772C7),
                borderRadius = 6.dp,
                blurRadius = 4.21.dp,
            )
    } else {
        modifier.padding(itemPadding.horizontal, itemPadding.vertical)
    }
    // RoundedCornerShape with an Int is a percent of the shorter side, so a 40dp-tall chip gets
    // corners of about 2.4dp.
    Surface(
        modifier = chipParentModifier.selectedTabSemantics(backgroundColor),
        shape = RoundedCornerShape(6),
        color = backgroundColor.composeColor()
    ) {
        // The lambda ignores the new boolean and always sends tab.text, so tapping an already
        // selected tab still calls onTabChanged. Passing null for indication shows no press
        // feedback.
        Row(
            // Toggling the chip reports its text to the listener
            modifier = Modifier
                .toggleable(
                    value = tab.selected,
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onValueChange = { onTabChanged(tab.text) },
                )
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // Text color and style follow the same flag as the background, so all of them switch
            // together.
            val textColor = if (isItemSelected) {
                tabGroupStyleEntity.textSelectedColor
            } else {
                tabGroupStyleEntity.textNotSelectedColor
            }.composeColor()

            val textStyle =
                if (isItemSelected) tabGroupStyleEntity.textSelectedStyle else tabGroupStyleEntity.textNotSelectedStyle
            Text(
                text = tab.text,
                color = textColor,
                style = textStyle,
            )
        }
    }
}
