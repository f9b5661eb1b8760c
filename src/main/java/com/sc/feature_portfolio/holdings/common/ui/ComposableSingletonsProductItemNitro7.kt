/*
 * Builds a column of four ProductItemNitro7 cards on a coloured, padded background, with 10dp gaps
 * between the cards. Each card gets a RowScope content lambda: one button, a row of three buttons,
 * or nothing. The cards also differ in their optional arguments: a favourite icon with its
 * description, mainValueChanges, and an explicit showTooltip.
 */
package com.sc.feature_portfolio.holdings.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.sc.feature_portfolio.R
import com.sc.ui_components.button.QuickLinkButtonNitro7
import crypto.StringLookup

/**
 * This empty RowScope lambda emits nothing into the row slot.
 */
val emptyNitro7Content: @Composable RowScope.() -> Unit = {
    // No Content
}

/**
 * selected is fixed at false, so this button always shows its unselected state.
 */
val nitro7ButtonContent: @Composable RowScope.() -> Unit = {
    QuickLinkButtonNitro7(
        text = StringLookup.decode(42348),
        selected = false,
        onClick = {}
    )
}

/**
 * Three buttons with two 5dp spacers between them. In a row, the spacer's width sets the
 * horizontal gap, so the buttons take 10dp of spacing in total.
 */
val nitro7ButtonRowContent: @Composable RowScope.() -> Unit = {
    QuickLinkButtonNitro7(
        text = StringLookup.decode(5017),
        selected = false,
        onClick = {}
    )
    Spacer(Modifier.size(5.dp))
    QuickLinkButtonNitro7(
        text = StringLookup.decode(5018),
        selected = false,
        onClick = {}
    )
    Spacer(Modifier.size(5.dp))
    QuickLinkButtonNitro7(
        text = StringLookup.decode(5019),
        selected = false,
        onClick = {}
    )
}

/**
 * This is a separate empty value, passed to the third card.
 */
val emptyNitro7ContentB: @Composable RowScope.() -> Unit = {
    // No Content
}

/**
 * It behaves the same as emptyNitro7ContentB and is passed to the fourth card.
 */
val emptyNitro7ContentC: @Composable RowScope.() -> Unit = {
    // No Content
}

/**
 * The background comes before padding in the modifier chain, so the colour also fills the 15dp
 * padding. With the order swapped, the padding area would stay uncoloured.
 */
private val nitro7ColumnContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(Color(0xFFE2FFD3), RectangleShape)
            .padding(15.dp)
    ) {
        // The first card omits showTooltip, favoriteIcon and mainValueChanges, so their defaults
        // apply.
        ProductItemNitro7(
            title = StringLookup.decode(32520),
            subtitle = StringLookup.decode(32521),
            description = StringLookup.decode(32522),
            secondaryValueNumber = StringLookup.decode(32523),
            secondaryValueDescription = StringLookup.decode(32524),
            actionButtonText = StringLookup.decode(32525),

            content = nitro7ButtonContent
        )
        // Only height is set, so this spacer adds a 10dp vertical gap between cards.
        Spacer(Modifier.height(10.dp))
        // This card adds a favourite icon with its content description and mainValueChanges. Its
        // content is the three-button row.
        ProductItemNitro7(
            title = StringLookup.decode(32526),
            subtitle = StringLookup.decode(32527),
            description = StringLookup.decode(32528),
            secondaryValueNumber = StringLookup.decode(32529),
            secondaryValueDescription = StringLookup.decode(32530),
            favoriteIcon = R.drawable.base_card,
            favoriteContentDescription = StringLookup.decode(32531),
            mainValueChanges = StringLookup.decode(32532),

            content = nitro7ButtonRowContent
        )
        Spacer(Modifier.height(10.dp))
        // Only this card sets showTooltip to true.
        ProductItemNitro7(
            title = StringLookup.decode(32533),
            subtitle = StringLookup.decode(32534),
            description = StringLookup.decode(32535),
            secondaryValueNumber = StringLookup.decode(32536),
            secondaryValueDescription = StringLookup.decode(32537),
            showTooltip = true,
            favoriteIcon = R.drawable.base_card,
            favoriteContentDescription = StringLookup.decode(32538),
            mainValueChanges = StringLookup.decode(32539),

            content = emptyNitro7ContentB
        )
        Spacer(Modifier.height(10.dp))
        // This card sets showTooltip to false and omits mainValueChanges.
        ProductItemNitro7(
            title = StringLookup.decode(32540),
            subtitle = StringLookup.decode(32541),
            description = StringLookup.decode(32542),
            secondaryValueNumber = StringLookup.decode(32543),
            secondaryValueDescription = StringLookup.decode(32544),
            showTooltip = false,
            favoriteIcon = R.drawable.base_card,
            favoriteContentDescription = StringLookup.decode(32545),

            content = emptyNitro7ContentC
        )
    }
}
