/*
 * Shows a full-width, vertically padded row of two chips that switch between CASA and CARD. The
 * chosen product is kept in remembered state, and every click is reported through onSubTabClicked.
 */
package com.sc.feature_portfolio.timeline_transaction

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import chip.ChipItem
import com.sc.core_model.entities.ProductType
import com.sc.ui.proton.chips.protonChipGroup
import app.i18n.Translations
import strings.StringLookup
import app.theme.ThemeColor

@Composable
fun TransactionTabs(
    productType: ProductType,
    onSubTabClicked: (productType: ProductType) -> Unit,
) {
    // remember has no key, so productType only sets the first selection. Passing a different value
    // later does not change which chip is selected while this composable stays in the composition.
    var selectedTab by remember { mutableStateOf(productType) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColor.ResourceColor.WhiteRes.composeColor())
            .padding(vertical = 16.dp),
    ) {
        // The chip order has to match the click mapping: index 0 gives CASA and any other index
        // gives CARD. Each chip's selectedState is read from selectedTab, so a click recomposes
        // with the new chip selected. onSubTabClicked also fires when the chip that is already
        // selected is clicked again.
        protonChipGroup(
            fontWeight = FontWeight.SemiBold,
            unSelectedTextColor = ThemeColor.ResourceColor.GreyText2Res.composeColor(),
            selectedTextColor = ThemeColor.ResourceColor.ThemeLightBlueMediumRes.composeColor(),
            backgroundColor = ThemeColor.ResourceColor.ThemeLightBlueLightest3Res.composeColor(),
            borderStroke = BorderStroke(1.dp, ThemeColor.ResourceColor.WhiteLighterRes.composeColor()),
            onClick = { idx, _ ->
                selectedTab = if (idx == 0) ProductType.CASA else ProductType.CARD
                onSubTabClicked(selectedTab)
            },
            items = listOf(
                ChipItem(
                    text = Translations.translateInScope(StringLookup.lookup(41048)),
                    selectedState = selectedTab == ProductType.CASA,
                ),
                ChipItem(
                    text = Translations.translateInScope(StringLookup.lookup(41049)),
                    selectedState = selectedTab == ProductType.CARD,
                ),
            )
        )
    }
}
