/*
 * Draws a full-width error screen: a header sits above a body that fills the rest of the space.
 * The code keeps no state. User taps leave only through the sendAction callback. The close icon
 * sends HtmlRefreshAction and the link row sends ChartLinkAction. ErrorBody paints the primary
 * background and passes the message and detail text to ExceptionContent.
 */
package com.sc.feature_insights.ui.insightdetails.inboxdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.statusBarsHeight
import com.sc.core_config.LocalStringProvider
import com.sc.feature_insights.ui.component.ExceptionContent
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import app.theme.ThemeColor
import common.SectionContainer
import app.icons2.IconSizes as IconSize
import eqwhbtf.an_2
import html.content.HtmlRefreshAction
import webcontent.HtmlEvent as InsightAction
import app.singleton.DefaultInstance as ChartLinkAction
import text.textOf
import app.theme3.Typography

/**
 * Fills all the space its parent gives it, so after the header it takes the rest of the screen.
 * Both strings are wrapped with textOf before ExceptionContent gets them.
 */
@Composable
fun ErrorBody(errorMessage: String, errorContent: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColor.ThemeAttrColor.BackgroundPrimaryAttr.composeColor()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This fixed 20dp gap keeps the error text clear of the header's lower edge.
        Spacer(modifier = Modifier.height(20.dp))
        ExceptionContent(
            Modifier.padding(horizontal = 15.dp),
            textOf(errorMessage),
            textOf(errorContent)
        )
    }
}

@Composable
fun ErrorContent(sendAction: (InsightAction) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The background is applied before the padding, so the secondary colour spans the full
        // width while the content is inset 15dp. This sets the header apart from the body's
        // primary background.
        ErrorHeader(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(an_2.a(16548))
                .background(ThemeColor.ThemeAttrColor.BackgroundSecondaryAttr.composeColor())
                .padding(horizontal = 15.dp),
            sendAction = sendAction
        )
        // ErrorContent takes no error details, so the message and content here are always the same
        // two an_2.a lookups.
        ErrorBody(an_2.a(16549), an_2.a(16550))
    }
}

@Composable
fun ErrorHeader(modifier: Modifier = Modifier, sendAction: (InsightAction) -> Unit) {
    Column(modifier = modifier) {
        // This spacer is as tall as the status bar, so the title starts below it while the header
        // background extends behind it.
        Spacer(modifier = Modifier.statusBarsHeight())
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the icon leaves free, which pushes the icon
            // to the right edge.
            Text(
                text = LocalStringProvider.current.getString(an_2.a(16551), null),
                modifier = Modifier.weight(1f),
                color = ThemeColor.ThemeAttrColor.TextSecondaryAttr.composeColor(),
                style = Typography.Subtitle
            )
            // remember keyed on sendAction keeps the same click lambda across recompositions and
            // makes a new one only when the callback changes.
            ProtonIcon(
                icon = ProtonIcons.XSolid,
                modifier = Modifier.clickable(onClick = remember(sendAction) { { sendAction(HtmlRefreshAction) } }),
                color = ThemeColor.ThemeAttrColor.GlobalColorGreyLightAttr
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Unlike the other labels, this string goes straight to Text without passing through
        // LocalStringProvider.
        Text(
            text = an_2.a(16552),
            style = TextStyle(
                fontFamily = ProtonFontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = FontSize.XXXL.sp,
                lineHeight = 31.44.sp,
                color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                textAlign = TextAlign.Center
            )
        )
        SectionContainer({
            Spacer(modifier = Modifier.height(10.dp))
            // The whole row, text and chart icon together, is one click target that sends
            // ChartLinkAction.
            Row(
                modifier = Modifier.clickable(onClick = remember(sendAction) { { sendAction(ChartLinkAction) } }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = LocalStringProvider.current.getString(an_2.a(46460), null),
                    color = ThemeColor.ThemeAttrColor.TextLinkAttr.composeColor(),
                    style = Typography.Link
                )
                Spacer(modifier = Modifier.width(5.dp))
                ProtonIcon(
                    icon = ProtonIcons.ChartLine,
                    color = ThemeColor.ThemeAttrColor.TextLinkAttr,
                    size = IconSize.Small
                )
            }
        })
        // This leaves 25dp below the link before the header's secondary background ends.
        Spacer(modifier = Modifier.height(25.dp))
    }
}
