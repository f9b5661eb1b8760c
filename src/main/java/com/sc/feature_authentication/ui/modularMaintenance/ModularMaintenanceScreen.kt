/*
 * Shows a full-screen white maintenance notice built from a ModularMaintenance value. An image,
 * the translated title and the translated message are centred in the middle of the screen. A
 * dismiss button sits in an elevated card at the bottom. The screen keeps no state of its own
 * apart from the message's scroll position, and it calls the caller's onDismiss only when that
 * button is clicked.
 */
package com.sc.feature_authentication.ui.modularMaintenance

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_config.domain.entities.ModularMaintenance
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui.proton.button.ProtonButton
import crypto.StringLookup
import app.i18n.translate
import app.localization.CommonStrings
import app.theme3.Typography
import java.util.Locale

@Composable
fun ModularMaintenanceScreen(
    maintenanceDetails: ModularMaintenance,
    onDismiss: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column {
            // This spacer and the matching one below both have weight 1f, so they split the
            // leftover height equally: the middle block stays vertically centred and the card is
            // pushed to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.padding(horizontal = 28.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_under_maintenance),
                    contentDescription = StringLookup.lookup(9881),
                    modifier = Modifier.testTag(StringLookup.lookup(9880))
                )
                Spacer(modifier = Modifier.height(73.dp))
                // Title and message are passed through translate rather than shown raw, so the
                // ModularMaintenance fields are expected to be translatable values.
                Text(
                    text = translate(maintenanceDetails.title),
                    modifier = Modifier.testTag(StringLookup.lookup(9882)),
                    textAlign = TextAlign.Center,
                    style = Typography.bodyMediumMuted
                )
                Spacer(modifier = Modifier.height(15.dp))
                // The message may be long, so it scrolls on its own
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    Text(
                        text = translate(maintenanceDetails.notes),
                        modifier = Modifier.testTag(StringLookup.lookup(9883)),
                        textAlign = TextAlign.Center,
                        style = Typography.bodyRegular
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // The 20dp elevation casts a shadow that separates the button area from the content
            // scrolling above it.
            Card(
                modifier = Modifier.fillMaxWidth(1f),
                elevation = 20.dp
            ) {
                // The label is given as a top-level lambda, so the same instance is passed on
                // every recomposition.
                ProtonButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .padding(top = 25.dp, bottom = 32.dp)
                        .testTag(StringLookup.lookup(42538)),
                    content = maintenanceScreenLambda
                )
            }
        }
    }
}

/**
 * The shared OK label is normalised with Locale.ROOT, so the result does not depend on the device
 * language: "OK" becomes "ok" and then "Ok".
 */
private val maintenanceScreenLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = CommonStrings.CommonButtons.okButton().lowercase(Locale.ROOT)
            .replaceFirstChar { it.uppercase(Locale.ROOT) },
        style = Typography.bodyLargeRelaxed
    )
}
