/*
 * Shows a full-screen page with a translated title, back navigation and two disclaimer paragraphs.
 * InsuranceNotesScreen passes a title and LIDisclaimerContent to the shared
 * PopupScreenWithShimmerEffect container, which draws them. The back callback is passed through
 * unchanged, so the caller decides what closing the screen does.
 */
package com.sc.feature_wealth.ui.insurance.insurance_details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.sc.core_config.LocalTranslations
import com.sc.ui_components.LocalToolBarLocal
import com.sc.ui_components.popupscreen.PopupScreenWithShimmerEffect
import com.sc.ui_components.textview.LinkText

import crypto.StringLookup

import app.theme.ThemeColor
import app.theme3.Typography

@Composable
internal fun InsuranceNotesScreen(
    onBackButtonClick: () -> Unit,
) {
    // The title is translated through the toolbar composition local, while the body text below
    // goes through LocalTranslations; both calls take a looked-up key and a null second argument.
    val translations = LocalToolBarLocal.current
    // Not loading and an empty placeholder, so LIDisclaimerContent is the only body handed to the
    // container.
    PopupScreenWithShimmerEffect(
        title = translations.translate(StringLookup.get(2611), null),
        loading = false,
        onCloseClick = onBackButtonClick,
        content = { LIDisclaimerContent() },
        shimmerLoadingComposableItem = {},
    )
}

@Composable
fun LIDisclaimerContent() {
    // UI tests must look the column up by the same lookup key used for this tag; padding is set on
    // start, top and end but not on the bottom.
    Column(
        modifier = Modifier
            .testTag(StringLookup.get(2612))
            .padding(start = 25.dp, top = 25.dp, end = 25.dp)
            .fillMaxWidth(),
    ) {
        // Only color, size, weight and family are taken over from the typography style
        val linkStyle = TextStyle(
            color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
            fontSize = Typography.bodyMediumMuted.fontSize,
            fontWeight = Typography.bodyMediumMuted.fontWeight,
            fontFamily = Typography.bodyMediumMuted.fontFamily,
        )
        // Both paragraphs use one shared style and pass the whole translated string to LinkText.
        LinkText(
            text = LocalTranslations.current.resolve(StringLookup.get(2613), null),
            style = linkStyle
        )
        // A fixed 20 dp gap separates the two paragraphs.
        Spacer(modifier = Modifier.height(20.dp))
        LinkText(
            text = LocalTranslations.current.resolve(StringLookup.get(2614), null),
            style = linkStyle,
        )
    }
}
