/*
 * How the card number's reveal/hide toggle is drawn: ICON puts the eye icon beside the number,
 * ICON_TEXT the text toggle under it.
 */
package com.sc.feature_portfolio.product_details.ui.model

enum class RevealHideUiType {
    ICON,
    ICON_TEXT
}
