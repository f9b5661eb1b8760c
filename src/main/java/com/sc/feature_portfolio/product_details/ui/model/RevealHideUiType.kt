/*
 * How the card number's reveal/hide toggle is drawn: ICON puts the eye icon beside the number,
 * ICON_TEXT the text toggle under it.
 */
package com.sc.feature_portfolio.product_details.ui.model

import app.theme.ThemeColor

enum class RevealHideUiType {
    ICON,
    ICON_TEXT;

    /** The tint of the card's copy icon beside the number: the text colour on a card. */
    val color: ThemeColor get() = ThemeColor.Semantic.TextOnCard
}
