/*
 * Shows a full-width card with a white rounded background, a light border and 15dp of inner
 * padding. Inside sits a centred illustration above a centred title. The title text is looked up
 * at composition time through LocalStringResolver. The image's content description comes from a
 * fixed key instead.
 */
package com.sc.feature_payments.dashboard.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.icon.ProtonIcons
import eqwhbtf.an_2
import com.sc.core_config.LocalStringResolver
import app.theme.ThemeColor
import app.theme3.Typography

@Composable
@NoCoverageGenerated
fun ServiceNotAvailable(modifier: Modifier = Modifier) {
    // Background and border come before padding in the chain, so they cover the whole card. The
    // 15dp inset only moves the content inward.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                ThemeColor.ResourceColor.WhiteRes.composeColor(),
                RoundedCornerShape(9.dp)
            )
            .border(
                1.dp,
                ThemeColor.ResourceColor.WhiteLighter1Res.composeColor(),
                RoundedCornerShape(9.dp)
            )
            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The image sits in a full-width Box with 10dp of vertical padding, so it stays
            // centred with space above and below it.
            Image(
                painter = painterResource(ProtonIcons.IllustrationBcp.id),
                contentDescription = an_2.a(36583),
            )
        }
        // The title is centred and uses the listTitle style with its colour overridden to the
        // theme black.
        Text(
            text = LocalStringResolver.current.getString(an_2.a(36584), null),
            textAlign = TextAlign.Center,
            style = Typography.listTitle.copy(color = ThemeColor.ResourceColor.BlackRes.composeColor())
        )
    }
}
