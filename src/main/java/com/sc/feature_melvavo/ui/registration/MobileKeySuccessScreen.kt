/*
 * Shows the confirmation screen after mobile key registration succeeds and reports it to
 * analytics. withNotificationSuccess picks both the success message and the value sent with the
 * navigation event. hasLearnMore decides whether a tappable link is shown. The primary button
 * calls backToLoginPage and the link calls showMoreInfoPage, so navigation stays with the caller.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.ui.proton.util.drawDashedLineBottom
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.confirmationscreen.ConfirmationScreen
import com.sc.ui_resources.R as UIComponentsR
import org.koin.core.context.GlobalContext
import java.util.Date
import strings.StringLookup
import app.theme3.Typography
import app.analytics.SessionTimer
import unnamed.OperationAnalyticsID

@Composable
fun MobileKeySuccessScreen(
    hasLearnMore: Boolean,
    withNotificationSuccess: Boolean,
    showMoreInfoPage: () -> Unit,
    backToLoginPage: () -> Unit
) {
    // remember resolves the analytics object from Koin once and keeps it across recompositions; if
    // no Koin has started, error throws and the screen fails to compose.
    val analytics: StandardAnalytics = remember {
        val koin = GlobalContext.getOrNull() ?: error(StringLookup.lookup(31842))
        koin.get<StandardAnalytics>()
    }
    // The same flag drives successText below, so the reported value and the visible message always
    // describe the same case.
    val moreInfoAnalyticsValue = if (withNotificationSuccess) {
        StringLookup.lookup(31843)
    } else {
        StringLookup.lookup(31844)
    }

    // These calls sit in an effect, so they run once when the screen enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) {
        analytics.trackScreen(AppKey.MobileKeyRegistrationSuccess.value)
        // Stamps the shared SessionTimer end time with the current moment, then sends the formatted
        // duration as a data value.
        SessionTimer.endTime = Date()
        analytics.setDataValue(StringLookup.lookup(31845), SessionTimer.formatDuration())
        analytics.firePageLoaded()
        // The map holds one entry, so the navigation event carries only the more-info value picked
        // above.
        analytics.sendPageWithData(
            OperationAnalyticsID.navigation.value,
            mutableMapOf(StringLookup.lookup(31846) to moreInfoAnalyticsValue)
        )
    }

    // The animation always plays, and the primary button leads straight back to login.
    ConfirmationScreen(
        title = LocalTranslations.current.translate(StringLookup.lookup(31847), null),
        lottieAnimation = UIComponentsR.raw.success_animation_d_1,
        onPrimaryButtonClick = backToLoginPage,
        content = {
            Text(
                text = LocalTranslations.current.translate(StringLookup.lookup(31848), null),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
            Column(modifier = Modifier.padding(30.dp, 33.dp), verticalArrangement = Arrangement.SpaceAround, horizontalAlignment = Alignment.CenterHorizontally) {
                val successText = if (withNotificationSuccess) {
                    LocalTranslations.current.translate(StringLookup.lookup(8574), null)
                } else {
                    LocalTranslations.current.translate(StringLookup.lookup(8575), null)
                }

                Text(
                    text = successText,
                    modifier = Modifier.fillMaxWidth().padding(0.dp, 10.dp),
                    textAlign = TextAlign.Center,
                    style = Typography.bodyLarge
                )

                Text(
                    text = LocalTranslations.current.translate(StringLookup.lookup(8576), null),
                    modifier = Modifier.fillMaxWidth().padding(0.dp, 20.dp),
                    textAlign = TextAlign.Center,
                    style = Typography.bodyMedium
                )

                // When false, the link is left out entirely, so showMoreInfoPage can never be
                // called from this screen.
                if (hasLearnMore) {
                    val learnMore = LocalTranslations.current.translate(StringLookup.lookup(8577), null)
                    Text(
                        text = learnMore,
                        style = Typography.bodyMediumBold,
                        modifier = Modifier
                            .semantics {
                                // Overrides what screen readers announce for the link, in place of
                                // its visible text.
                                contentDescription = StringLookup.lookup(41705)
                            }
                            .drawDashedLineBottom(1f, ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor())
                            .clickable { showMoreInfoPage() },
                        color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()
                    )
                }
            }
        }
    )
}
