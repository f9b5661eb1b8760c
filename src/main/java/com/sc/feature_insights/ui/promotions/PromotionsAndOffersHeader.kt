/*
 * Draws a screen header: a translated title centred in a full-width row, with a close icon pinned
 * to the row's end. Tapping the icon sends Idle through sendAction, so the caller decides what
 * closing does.
 */
package com.sc.feature_insights.ui.promotions

import webcontent.HtmlEvent
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import color.ColorToken
import com.google.accompanist.insets.navigationBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import eqwhbtf.an_2
import webcontent.state.Idle
import typography.ProtonTextStyles

/**
 * The caller's modifier styles only the outer Column, and sendAction receives Idle on every tap of
 * the close icon.
 */
@Composable
public fun PromotionsAndOffersHeader(
    modifier: Modifier,
    sendAction: (HtmlEvent) -> Unit,
) {
    Column(modifier = modifier) {
        // This Spacer has no content, so the navigation bar padding alone sets its height, keeping
        // the header clear of that inset.
        Spacer(modifier = Modifier.navigationBarsPadding())
        // The fixed 5dp gap comes after the inset and before the title row.
        Spacer(modifier = Modifier.height(5.dp))
        // Box overlays its children, so the title centres on the full width, not on the space the
        // icon leaves.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // Title centred in the header, close button pinned to the end
            Text(
                text = LocalTranslations.current.getString(an_2.a(14991), null),
                modifier = Modifier.align(Alignment.Center),
                color = ColorToken.Content.Heading.color(),
                style = ProtonTextStyles.title.merge(TextStyle(fontSize = 21.sp)),
            )
            // Padding comes before clickable, so the 2dp ring around the icon is not part of the
            // tap area.
            ProtonIcon(
                icon = ProtonIcons.XSolid,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(2.dp)
                    .clickable(onClick = { sendAction.invoke(Idle) }),
                color = ColorToken.Content.Icon,
            )
        }
    }
}
