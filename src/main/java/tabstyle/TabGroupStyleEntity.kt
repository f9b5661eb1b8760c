/*
 * The look TabGroup hands to every TabChip: the group surface (background, border, optional
 * shadow) and, per chip, the background, text colour and text style for the selected and the
 * unselected state, plus the padding around each chip.
 */
package tabstyle

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.text.TextStyle
import app.theme.ThemeColor

data class TabGroupStyleEntity(
    val backgroundColor: ThemeColor,
    val backgroundBorderWidth: Int,
    val needShadow: Boolean,
    val shadowRectColor: BorderStroke?,
    val textSelectedColor: ThemeColor,
    val backgroundSelectedColor: ThemeColor,
    val itemMargin: ItemPadding,
    val textNotSelectedColor: ThemeColor,
    val backgroundNotSelectedColor: ThemeColor,
    val textSelectedStyle: TextStyle,
    val textNotSelectedStyle: TextStyle,
)
