/*
 * Draws a full-width rounded surface holding one equally weighted chip per tab, or nothing when
 * the list is empty. TabStyle picks one of two fixed style presets, and every chip shares that
 * preset. Tapping a chip passes its text to onTabChanged and then rewrites the selected flag on
 * the caller's entities in place, so selection lives in the list that was passed in.
 */
package com.sc.ui.proton.tab

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.util.innerShadow
import eqwhbtf.an_2
import tabstyle.ItemPadding
import tabstyle.TabGroupEntity
import tabstyle.TabGroupStyleEntity
import app.theme.ThemeColor
import typography.ProtonTypography

@Composable
fun TabGroup(
    tabs: List<TabGroupEntity>,
    tabStyle: TabStyle = TabStyle.Common,
    onTabChanged: (String) -> Unit = {},
) {
    // The empty check also keeps the division below from running with a zero count.
    if (tabs.isNotEmpty()) {
        val tabCount = tabs.size
        // Each tab gets an equal share of the row, so four tabs get 0.25 each.
        val weightPercentage = 1.0f / tabCount
        val tabGroupStyle = when (tabStyle) {
            TabStyle.Common -> {
                // The Common preset has a shadow and a 1dp light grey border, uses 3.5 by 4 item
                // margins, and makes text bold only when the tab is selected.
                TabGroupStyleEntity(
                    backgroundColor = ThemeColor.ResourceColor.ThemeLightBlueLighter1Res,
                    backgroundBorderWidth = 0,
                    needShadow = true,
                    shadowRectColor = BorderStroke(1.dp, Color(0xFFE3E0E0)),
                    textSelectedColor = ThemeColor.ResourceColor.WhiteRes,
                    backgroundSelectedColor = ThemeColor.ResourceColor.ThemeLightBlueLighter1Res,
                    itemMargin = ItemPadding(3.5.dp, 4.dp),
                    textNotSelectedColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr,
                    backgroundNotSelectedColor = ThemeColor.ResourceColor.ThemeDarkGreyLight1Res,
                    textSelectedStyle = ProtonTypography.bodySmallBold,
                    textNotSelectedStyle = ProtonTypography.bodySmall,
                )
            }

            TabStyle.Notification -> {
                // The Notification preset sets no shadow and a null border, and uses bold text in
                // both states.
                TabGroupStyleEntity(
                    backgroundColor = ThemeColor.ResourceColor.WhiteLighterRes,
                    backgroundBorderWidth = 15,
                    needShadow = false,
                    shadowRectColor = null,
                    textSelectedColor = ThemeColor.ResourceColor.WhiteRes,
                    backgroundSelectedColor = ThemeColor.ResourceColor.WhiteLighterRes,
                    itemMargin = ItemPadding(1.dp, 1.dp),
                    textNotSelectedColor = ThemeColor.ThemeAttrColor.GlobalTextColorAttr,
                    backgroundNotSelectedColor = ThemeColor.ResourceColor.ThemeDarkGreyLight1Res,
                    textSelectedStyle = ProtonTypography.bodySmallBold,
                    textNotSelectedStyle = ProtonTypography.bodySmallBold,
                )
            }
        }

        val modifier = Modifier
            .fillMaxWidth(1f)
            .testTag(an_2.a(36986))
            .let {
                if (tabGroupStyle.needShadow) {
                    it.innerShadow(Color(0xFFC9DFFF), 6.dp, 0.dp, 3.16.dp, 1.05.dp, 0.dp)
                } else {
                    it
                }
            }

        // The border comes from shadowRectColor, so only the Common preset draws an outline.
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(6),
            color = tabGroupStyle.backgroundColor.toColor(),
            border = tabGroupStyle.shadowRectColor,
            elevation = 0.dp,
        ) {
            Row {
                tabs.forEach { tab ->
                    Row(modifier = Modifier.weight(weightPercentage)) {
                        TabChip(
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .testTag(an_2.a(38517) + tab.text),
                            tab = tab,
                            tabGroupStyleEntity = tabGroupStyle,
                        ) {
                            // The listener fires before the flags change.
                            onTabChanged(tab.text)
                            // Only the tapped tab stays selected
                            tabs.forEach {
                                // Tabs are matched by text, so tabs that share the tapped text all
                                // become selected.
                                it.selected = (it.text == tab.text)
                            }
                        }
                    }
                }
            }
        }
    }
}
