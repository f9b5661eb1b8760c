/*
 * Renders an informational column about push notifications. It shows a heading and subheading, two
 * white cards for banking and marketing alerts, and a notes section of marker-and-text rows. The
 * composable keeps no state of its own, and all text comes from PushNotificationStrings or an_2.a
 * lookups. The only behaviour is in two RichText rows: their onClick lambdas build a
 * TnCWebviewDialogFragment and show it on the fragment manager of the activity held by the
 * Koin-injected ActivityProvider.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_utils.ActivityProvider
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui_components.textview.RichText
import app.localization.PushNotificationStrings
import org.koin.androidx.compose.get
import app.theme.ThemeColor.ResourceColor.BlackRes
import app.theme.ThemeColor.ResourceColor.GreyText2Res
import app.theme.ThemeColor.ResourceColor.ThemeLightGreyRes
import app.theme.ThemeColor.ResourceColor.WhiteRes
import app.localization.BankingAlertStrings
import app.localization.MarketingAlertStrings
import app.localization.PushNotificationNotesStrings
import app.theme3.Typography
import app.i18n.translate
import eqwhbtf.an_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun ConfigurePushNotificationsInfo(
    modifier: Modifier
) {
    // Resolved from Koin during composition and captured by both onClick lambdas, which read
    // activityProvider.currentActivity only when they run, not when the screen is composed.
    val activityProvider = get<ActivityProvider>()
    // The caller's modifier applies only to this outer Column, and every child starts from a fresh
    // Modifier.
    Column(modifier = modifier) {
        Text(
            text = PushNotificationStrings.alertTypes(),
            modifier = Modifier.padding(bottom = 15.dp),
            color = ThemeLightGreyRes.composeColor(),
            style = Typography.heroTitle
        )
        Text(
            text = PushNotificationStrings.guidance(),
            modifier = Modifier.padding(bottom = 15.dp),
            color = BlackRes.composeColor(),
            style = Typography.bodyMedium.copy(letterSpacing = 0.6.sp, lineHeight = 20.sp)
        )
        // The padding sits on the inner Column rather than on the Box, so the white background
        // reaches the card's edges while the text is inset by 15.dp.
        Box(
            modifier = Modifier
                .background(WhiteRes.composeColor())
                .fillMaxWidth()
        ) {
            Column(modifier = Modifier.padding(15.dp)) {
                Text(
                    text = BankingAlertStrings.title(),
                    style = Typography.bodySmall,
                    color = BlackRes.composeColor(),
                )
                Text(
                    color = GreyText2Res.composeColor(),
                    style = Typography.heroTitle,
                    text = BankingAlertStrings.content(),
                )
            }
        }
        // The 15.dp gap matches the bottom padding under the heading and subheading, so vertical
        // spacing stays uniform.
        Spacer(modifier = Modifier.height(15.dp))
        // Mirrors the banking card in structure and styling, so a layout change to one card has to
        // be repeated here to keep them alike.
        Box(
            modifier = Modifier
                .background(WhiteRes.composeColor())
                .fillMaxWidth()
        ) {
            Column(modifier = Modifier.padding(15.dp)) {
                Text(
                    text = MarketingAlertStrings.title(),
                    style = Typography.bodySmall,
                    color = BlackRes.composeColor(),
                )
                Text(
                    color = GreyText2Res.composeColor(),
                    style = Typography.heroTitle,
                    text = MarketingAlertStrings.content(),
                )
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = PushNotificationStrings.notes(),
            modifier = Modifier.padding(bottom = 10.dp),
            color = BlackRes.composeColor(),
            style = Typography.bodySmall,
        )
        // content3 is shown first, unnumbered, before the rows that carry content1, content2 and
        // content5 in that order.
        Text(
            text = PushNotificationNotesStrings.content3(),
            color = ThemeLightGreyRes.composeColor(),
            style = Typography.bodySmall
        )
        // Each Row pairs a leading marker from an_2.a with its note, and the 3.dp end padding is
        // the only space between them.
        Row() {
            Text(
                text = an_2.a(15547),
                modifier = Modifier.padding(end = 3.dp),
                style = Typography.bodySmall,
                color = ThemeLightGreyRes.composeColor(),
            )
            Text(
                text = PushNotificationNotesStrings.content1(),
                color = ThemeLightGreyRes.composeColor(),
                style = Typography.bodySmall
            )
        }
        Row() {
            Text(
                text = an_2.a(15548),
                modifier = Modifier.padding(end = 3.dp),
                style = Typography.bodySmall,
                color = ThemeLightGreyRes.composeColor(),
            )
            // Links are drawn with normal weight and no decoration. Each run of onClick creates
            // a new TnCWebviewDialogFragment from two resolveString results plus positional nulls
            // and booleans.
            RichText(
                text = PushNotificationNotesStrings.content2(),
                style = Typography.bodySmall.copy(color = ThemeLightGreyRes.composeColor()),
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.None,
                linkClick = {},
                onClick = {
                    TnCWebviewDialogFragment(
                        translate(an_2.a(27654)),
                        null,
                        translate(an_2.a(27655)),
                        null,
                        showBottomBar = false,
                        requireScroll = true,
                        onAcceptCallback = null,
                        onCloseCallback = null,
                    ).run{
                        activityProvider.safeUseScope { _, _ ->
                            // show registers the dialog under the an_2.a(31236) tag and runs
                            // inside activityProvider.safeUseScope, reading the activity at that
                            // moment.
                            show(activityProvider.currentActivity!!.supportFragmentManager, an_2.a(31236))
                        }
                    }
                }
            )
        }
        Row() {
            Text(
                text = an_2.a(15549),
                modifier = Modifier.padding(end = 3.dp),
                style = Typography.bodySmall,
                color = ThemeLightGreyRes.composeColor(),
            )
            // Follows the previous row's pattern. Its dialog differs in the two resolved strings,
            // the sixth constructor argument (false instead of true) and the fragment tag,
            // an_2.a(3426).
            RichText(
                text = PushNotificationNotesStrings.content5(),
                style = Typography.bodySmall.copy(color = ThemeLightGreyRes.composeColor()),
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.None,
                linkClick = {},
                onClick = {
                    TnCWebviewDialogFragment(
                        translate(an_2.a(20264)),
                        null,
                        translate(an_2.a(20265)),
                        null,
                        showBottomBar = false,
                        requireScroll = false,
                        onAcceptCallback = null,
                        onCloseCallback = null,
                    ).run{
                        activityProvider.safeUseScope { _, _ ->
                            show(activityProvider.currentActivity!!.supportFragmentManager, an_2.a(3426))
                        }
                    }
                }
            )
        }
        // The 50.dp spacer leaves empty space below the last note at the bottom of the column.
        Spacer(modifier = Modifier.height(50.dp))
    }
}
