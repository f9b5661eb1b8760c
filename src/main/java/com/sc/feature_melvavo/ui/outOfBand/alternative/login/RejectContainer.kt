/*
 * Shows a failure confirmation screen with a centred title and, outside Hong Kong, an explanatory
 * text plus an underlined link that dials a configured phone number. The config provider comes
 * from Koin and is resolved once, while the phone number is read from it on each composition. Both
 * the primary button and the system back press call the same onDoneButtonClick.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_starter.i18n.Country
import com.sc.ui.proton.util.drawLineBottom
import androidx.compose.ui.semantics.contentDescription
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.confirmationscreen.FailureConfirmationScreen
import com.sc.ui_utils.BackPressHandler
import app.config5.CommonConfigProvider
import crypto.StringLookup
import org.koin.core.context.GlobalContext
import ui.text.CommonText
import app.theme3.Typography
import app.theme.ThemeColor
import colors.ProtonColors
import app.common.dialPhoneNumber

@Composable
fun Alternative2FARejectContainer(
    onDoneButtonClick: () -> Unit,
    primaryButtonTitle: String = CommonText.CommonButtonText.done(),
) {
    // Resolved once from the global Koin context
    val commonConfigProvider = remember {
        // getOrNull yields null when Koin has not been started, and error then throws
        // IllegalStateException, so Koin must be running before this screen first composes.
        val koin = GlobalContext.getOrNull() ?: error(StringLookup.get(24769))
        koin.get<CommonConfigProvider>()
    }
    val context = LocalContext.current
    // Read on every recomposition and captured by the click lambda below, so a tap dials the
    // number from the latest composition.
    val phone = commonConfigProvider.brand

    FailureConfirmationScreen(
        primaryButtonTitle = primaryButtonTitle,
        onPrimaryButtonClick = onDoneButtonClick,
    ) {
        Column(
            modifier = Modifier
                .padding(start = 20.dp, top = 40.dp, end = 20.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Translated with no arguments, and its semantics block passes a looked-up string to
            // contentDescription for this title.
            Text(
                text = LocalTranslations.current.translate(StringLookup.get(19637), null),
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .semantics { contentDescription = StringLookup.get(24820) },
                style = Typography.title.copy(
                    color = ProtonColors.Token.TextPrimary.composeColor(),
                    textAlign = TextAlign.Center,
                ),
            )

            // The customer service contact is not shown for Hong Kong
            if (commonConfigProvider.countryCode != Country.HK.name) {
                // The body text and the link sit under the same country check, so either both
                // appear or neither does.
                Text(
                    text = LocalTranslations.current.translate(StringLookup.get(19638), null),
                    style = Typography.bodyMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(vertical = 20.dp),
                    color = ProtonColors.Token.TextPrimary.composeColor(),
                )

                Text(
                    text = CommonText.contactCustomerService(),
                    style = Typography.bodySmallBold,
                    textAlign = TextAlign.Center,
                    modifier =
                        Modifier
                            .semantics { contentDescription = StringLookup.get(24715) }
                            .drawLineBottom(1f, ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(), null)
                            .clickable {
                                // Runs only on tap and uses the Android Context taken from
                                // LocalContext during composition.
                                context.dialPhoneNumber(phone)
                            },
                    color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor(),
                )
            }
        }
    }

    // Makes the system back press take the same path as the primary button.
    BackPressHandler(onBackPressed = onDoneButtonClick)
}
