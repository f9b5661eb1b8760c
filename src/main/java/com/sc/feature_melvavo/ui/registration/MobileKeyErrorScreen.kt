/*
 * Shows a mobile key failure screen inside the shared failure confirmation layout, with a retry
 * button and an optional secondary button. The caller's title fills the content slot, and the body
 * and a customer service link that dials the configured phone number can be added below it. Back
 * presses are swallowed.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.ui.proton.util.drawDashedLineBottom
import com.sc.ui_components.confirmationscreen.FailureConfirmationScreen
import app.config5.CommonConfigProvider
import eqwhbtf.an_2
import org.koin.androidx.compose.get
import app.theme.ThemeColor.ThemeAttrColor
import ui.text.CommonText
import app.theme3.Typography
import app.common.dialPhoneNumber
import androidx.compose.ui.semantics.contentDescription

/**
 * commonConfigProvider defaults to a Koin lookup when no instance is passed.
 */
@Composable
fun MobileKeyErrorScreen(
    commonConfigProvider: CommonConfigProvider = get(),
    buttonText: String? = null,
    isCustomerServiceTextRequired: Boolean = true,
    title: String,
    body: String,
    onRetryButtonClick: () -> Unit,
    secondaryButtonTitle: String? = null,
    buttonsWidthSame: Boolean = true,
    onSecondaryButtonClick: (() -> Unit)? = {}
) {
    val context = LocalContext.current
    // This is read once per composition and captured by the click lambda, so a tap dials the
    // number held at that time. The provider's brand is the customer service number (as
    // OOBRejectedScreen dials it).
    val phone = commonConfigProvider.brand

    // An empty handler consumes back presses, so the user leaves only through the buttons.
    BackHandler {
        // nothing to do
    }

    // The layout heading is always the common oops text rather than title. A null buttonText falls
    // back to the try again label, and buttonsWidthSame is passed on.
    FailureConfirmationScreen(
        title = CommonText.oops(),
        primaryButtonTitle = buttonText ?: CommonText.CommonButtonText.tryAgain(),
        onPrimaryButtonClick = onRetryButtonClick,
        secondaryButtonTitle = secondaryButtonTitle,
        buttonsWidthSame = buttonsWidthSame,
        onSecondaryButtonClick = onSecondaryButtonClick ?: {}
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 30.dp, vertical = 33.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                style = Typography.sectionTitle,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 10.dp)
            )

            // When this is false, both body and the contact link are dropped, leaving only the
            // title, so body goes unused.
            if (isCustomerServiceTextRequired) {
                Text(
                    text = body,
                    style = Typography.bodyMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 20.dp)
                )
                Text(
                    text = CommonText.contactCustomerService(),
                    style = Typography.bodySmallBold,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = an_2.a(39110)
                    }.drawDashedLineBottom(
                        width = 1f,
                        color = ThemeAttrColor.GlobalColorBlueAttr.composeColor()
                    ).clickable {
                        // This dials through the Context captured at composition.
                        context.dialPhoneNumber(phone)
                    },
                    color = ThemeAttrColor.GlobalColorBlueAttr.composeColor()
                )
            }
        }
    }
}
