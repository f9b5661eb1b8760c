/*
 * Written from their call (declared nowhere in the tree): the text styles of a row of pill tabs,
 * the selected one highlighted; the kit's chip styles.
 */
package app.theme3

import androidx.compose.ui.text.TextStyle

val highlightTextStyle: TextStyle get() = Typography.chipHighlighted
val normalTextStyle: TextStyle get() = Typography.chip
