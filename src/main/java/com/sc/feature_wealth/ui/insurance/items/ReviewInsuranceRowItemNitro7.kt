/*
 * Shows the review-insurance quick link as a full-width, vertically padded row that wraps a
 * bordered button with a swim-ring icon. The row and the button both call the same onClick, so a
 * tap anywhere on the row, including its padding, starts the action.
 */
package com.sc.feature_wealth.ui.insurance.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.LocalToolBarLocal as LocalToolBarProvider
import com.sc.ui_components.button.QuickLinkButtonWithBorderNitro7
import eqwhbtf.an_2
import app.theme3.Typography

/**
 * Row item for the review insurance action.
 *
 * @param onClick Click event callback
 */
@Suppress("MaxLineLength")
@Composable
fun ReviewInsuranceRowItemNitro7(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(vertical = 18.dp)
            .testTag(an_2.a(25102))
        ,
    ) {
        // The button label comes from the translate function of the toolbar provider read from the
        // composition, so its text follows whatever provider the surrounding composition supplies.
        QuickLinkButtonWithBorderNitro7(
            onClicked = onClick,
            quickLinkIcon = ProtonIcons.SwimRing,
            quickLinkName = LocalToolBarProvider.current.translate(an_2.a(25104), null),
            textStyle = Typography.captionLarge,
            modifier = Modifier.testTag(an_2.a(25103)),
        )
    }
}
