/*
 * The market-views category tabs' text styles (MarketViewsArticleListContent): the chosen tab's
 * highlighted pill text and the others' normal text, the kit's chip styles.
 */
package app.theme3

import androidx.compose.ui.text.TextStyle

val highlightTextStyle: TextStyle get() = Typography.chipHighlighted

val normalTextStyle: TextStyle get() = Typography.chip
