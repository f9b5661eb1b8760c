/*
 * Renders a placeholder spend-analysis screen: a full-screen column split into two equal halves,
 * the upper centring a banner image and the lower holding a card with two centred texts and one
 * button. The click lambda is passed from SpendAnalysisNewToBankCustomer into
 * ScMoneyManagerBottomCard, and the button invokes it. No state is held.
 */
package com.sc.feature_insights.ui.spendanalysis

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.R
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui_utils.extensions.testTagAndContentDescription
import crypto.StringLookup
import tokens.ColorTokens
import app.theme3.Typography

/**
 * Only the top corners are rounded, so the card looks like a sheet rising from the bottom of the
 * screen. This padding is applied again to the body text, which therefore sits 30dp in from each
 * side.
 */
@Composable
internal fun ScMoneyManagerBottomCard(primaryButtonClick: () -> Unit) {
    Column(
        modifier = Modifier
            .background(
                ColorTokens.Surface.Card.color(),
                RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)
            )
            .padding(start = 15.dp, top = 35.dp, end = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both texts come from the composition-local translations using StringLookup keys, so they
        // change with the current translations.
        Text(
            text = LocalTranslations.current.resolve(StringLookup.get(15968), null),
            modifier = Modifier.wrapContentSize(),
            textAlign = TextAlign.Center,
            style = Typography.captionLarge
        )
        Text(
            text = LocalTranslations.current.resolve(StringLookup.get(15969), null),
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 0.dp),
            textAlign = TextAlign.Center,
            style = Typography.bodyMedium
        )
        // The weight gives this row the spare height in the card column, and bottom alignment
        // keeps the button at the card's lower edge.
        Row(
            modifier = Modifier.weight(0.1f),
            verticalAlignment = Alignment.Bottom
        ) {
            // The label is taken from InsightsStrings, not the translation lookup, and one
            // looked-up key serves as both test tag and content description.
            ProtonButton(
                onClick = { primaryButtonClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 35.dp)
                    .testTagAndContentDescription(StringLookup.get(15970)),
                textColor = ColorTokens.Surface.Card.color(),
                backgroundColor = ColorTokens.Brand.Primary.color()
            ) { Text(text = InsightsStrings.analyze_spend_btn_text) }
        }
    }
}

@Composable
fun SpendAnalysisNewToBankCustomer(primaryButtonClick: () -> Unit) {
    // The insets padding comes before the background, so the screen colour fills only the area
    // inside the system bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .background(ColorTokens.Surface.Screen.color())
            .testTag(StringLookup.get(15974))
    ) {
        // Both rows have weight 1f and so split the height evenly; with 800dp available, each gets
        // 400dp and the 300dp banner is centred in the top one.
        Row(
            modifier = Modifier.fillMaxHeight().weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(R.drawable.no_insights_banner),
                    contentDescription = StringLookup.get(15976),
                    modifier = Modifier
                        .size(300.dp, 300.dp)
                        .align(Alignment.Center)
                )
            }
        }
        Row(modifier = Modifier.fillMaxHeight().weight(1f)) {
            ScMoneyManagerBottomCard(primaryButtonClick)
        }
    }
}

/**
 * The insights tab for a customer new to the bank: the new-to-bank content, whose button leaves
 * the tab through onBackClickListener.
 */
@Composable
fun SpendAnalysisNewToBankCustomerScreen(onBackClickListener: () -> Unit) {
    SpendAnalysisNewToBankCustomer(primaryButtonClick = onBackClickListener)
}
