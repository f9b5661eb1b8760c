/*
 * Draws a full-screen maintenance notice. An illustration, a centred header and a scrollable
 * description sit above a thin divider, and below that a fixed-height bar holds one OK button that
 * runs the caller's onClick. The header, description and callback come in as parameters, so the
 * only state kept here is the description's scroll position.
 */
package com.sc.feature_authentication.ui.maintenance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.systemBarsPadding
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui.proton.button.ProtonButton
import app.theme.ThemeColor.ResourceColor
import app.theme3.Typography
import app.localization.CommonStrings

@Composable
fun MaintenanceScreen(header: String, errorDesc: String, onClick : () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {

        // weight(1f) gives this column all the height left after the divider and the 96 dp button
        // row. That keeps the button bar pinned to the bottom edge however long the text is.
        Column(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(top = 122.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // A null contentDescription marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_under_maintenance),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(56.dp))
            Text(
                text = header,
                modifier = Modifier.padding(horizontal = 27.dp),
                color = ResourceColor.BlackRes.composeColor(),
                textAlign = TextAlign.Center,
                style = Typography.pageTitle
            )
            Spacer(modifier = Modifier.height(15.dp))
            // Only the description scrolls. The parent column's height is bounded by its weight,
            // so a long errorDesc scrolls inside the remaining space instead of pushing the button
            // bar off screen.
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = errorDesc,
                    modifier = Modifier.padding(horizontal = 15.dp),
                    color = ResourceColor.BlackRes.composeColor(),
                    textAlign = TextAlign.Center,
                    style = Typography.bodyMediumMuted
                )
            }
        }


        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ResourceColor.WhiteLightRes.composeColor())
        )

        Row(
            modifier = Modifier
                .height(96.dp)
                .padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // fillMaxWidth with weight(1f) makes the button span the row, less its 15 dp side
            // padding. It is labelled with the shared OK text, and tapping it calls the caller's
            // onClick directly.
            ProtonButton(
                modifier = Modifier.fillMaxWidth().weight(1f),
                onClick = onClick
            ) {
                Text(text = CommonStrings.CommonButtons.okButton(), style = Typography.bodyLargeRelaxed)
            }
        }
    }
}
