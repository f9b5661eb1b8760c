/*
 * Renders the error state of the promotions and offers detail screen. It shows a header band with
 * a centered title and a close icon, then a fetch-error block with a retry option. Taps are
 * reported only through the sendAction callback, so the caller decides what happens next.
 * ErrorContent builds the header modifier once and passes it into the private ErrorHeader, which
 * stacks status-bar spacing, the title row and a bottom gap.
 */
package com.sc.feature_insights.ui.insightdetails.promotionsdetail

import html.content.HtmlBackAction as RetryFetchInsights
import html.content.HtmlRefreshAction as RefreshPromotionsAndOffersDetail
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.statusBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.component.FetchErrorContent
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import webcontent.HtmlEvent as PromotionsAndOffersDetailAction
import eqwhbtf.an_2
import app.localization.RetrieveDataStrings
import app.theme.ThemeColor.ThemeAttrColor
import app.theme3.Typography

/**
 * Error content.
 */
@Composable
fun ErrorContent(
    sendAction: (PromotionsAndOffersDetailAction) -> Unit
) {
    // The full-width column stacks the header band, a gap and the error block from the top-start
    // corner.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(an_2.a(22871))
            .semantics { contentDescription = an_2.a(26284) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background is applied before the padding, so the secondary color also fills the 15dp
        // side margins and the whole header band, including its status-bar spacer.
        val margin = Modifier
            .fillMaxWidth()
            .background(ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor())
            .padding(horizontal = 15.dp)
            .semantics { contentDescription = an_2.a(26822) }

        ErrorHeader(
            modifier = margin,
            sendAction = sendAction
        )

        // The 23dp gap sits outside the colored band and separates it from the error block.
        Spacer(modifier = Modifier.height(23.dp))

        // Retry sends RetryFetchInsights, while the header icon sends a different action,
        // RefreshPromotionsAndOffersDetail.
        FetchErrorContent(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .semantics { contentDescription = an_2.a(26826) },
            title = RetrieveDataStrings.retrieveDataTitle(),
            message = LocalTranslations.current.resolve(
                an_2.a(22872),
                null
            ),
            onRetry = { sendAction(RetryFetchInsights) }
        )
    }
}

/**
 * Content header for error state.
 */
@Composable
private fun ErrorHeader(
    modifier: Modifier,
    sendAction: (PromotionsAndOffersDetailAction) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This spacer takes its height from the status-bar inset, so the title is never drawn
        // under the system bar while the band's color still shows behind it.
        Spacer(modifier = Modifier.statusBarsPadding())

        Spacer(modifier = Modifier.height(24.dp))

        // Title and icon overlap in one Box, so the title stays centered across the full width
        // whatever the icon's size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                text = LocalTranslations.current.resolve(
                    an_2.a(22873),
                    null
                ),
                modifier = Modifier.align(Alignment.Center),
                color = ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                style = Typography.sectionTitle.merge(
                    TextStyle(lineHeight = 23.5.sp)
                )
            )

            // The padding comes before clickable, so the 2dp margin lies outside the tappable
            // area.
            ProtonIcon(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(2.dp)
                    .clickable {
                        sendAction(RefreshPromotionsAndOffersDetail)
                    },
                icon = ProtonIcons.XSolid,
                color = ThemeAttrColor.GlobalColorGreyLightAttr
            )
        }

        // The 20dp bottom gap is still inside the band, so the background extends below the title
        // row.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
