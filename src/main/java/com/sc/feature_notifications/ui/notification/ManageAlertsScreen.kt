/*
 * Builds the alert-settings screen from composables. ManageAlertsScreen puts TopBarArea in the
 * Scaffold top bar and a scrolling column below it. MainToggleArea always appears in that column,
 * followed by either ConfigurePushNotificationsInfo or SubToggleArea and TextHelper. Toggle states
 * come from NotificationInboxManager flows collected as Compose state, and every toggle change
 * goes to ManageAlertsViewModel.togglePushNotification with a PushNotificationType key, so the
 * screen holds no state of its own. Koin's get supplies the manager, ConfigService and inbox
 * properties when callers pass none.
 */
package com.sc.feature_notifications.ui.notification

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.theme.ThemeColor
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_config.LocalStringResolver
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.InboxProperties
import com.sc.core_model.manager.PushNotificationType
import com.sc.core_starter.i18n.Country
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui.proton.tile.ProtonTile
import com.sc.ui.proton.toggle.ProtonToggle
import com.sc.ui_components.popupscreen.ScreenHeader
import com.sc.ui_components.textview.clickableText
import app.localization.AppConfig2
import eqwhbtf.an_2
import app.shell.NotificationInboxManager
import app.i18n.translate
import org.koin.androidx.compose.get
import org.koin.core.qualifier.named
import typography.ProtonTypography

/**
 * Silences the lint warning because the Scaffold content lambda ignores the PaddingValues it
 * receives; spacing comes from the column's own padding instead.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ManageAlertsScreen(fragment: Fragment, viewModel: ManageAlertsViewModel,
                       notificationInboxManager: NotificationInboxManager = get(), configService: AppConfig2 = get()){
    // Collected with an initial value of false, so SubToggleArea stays out of the layout until the
    // flow emits true, and every later emission recomposes the column.
    val isInboxEnabled by notificationInboxManager.getBadgeFlow().collectAsState(false)
    Scaffold(modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding(),
        topBar = {
            TopBarArea(viewModel)
        },
        content = {
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 15.dp, vertical = 25.dp)) {
                MainToggleArea(viewModel,notificationInboxManager)
                // The branch is chosen by comparing the build number string with the HK country
                // name. On a match only the info block is composed, and neither the sub toggles
                // nor the disclaimer appear, whatever the flag is.
                if (configService.buildNumber == Country.HK.name) {
                    ConfigurePushNotificationsInfo(Modifier.padding(start = 0.dp,top = 20.dp,bottom = 50.dp,end = 0.dp))
                }else {
                    if(isInboxEnabled){
                        SubToggleArea(viewModel,notificationInboxManager)
                    }
                    // The disclaimer is composed whatever the flag is, below the sub toggles when
                    // they are shown.
                    TextHelper(viewModel,fragment)
                }
            }
        })
}

@Composable
fun MainToggleArea(viewModel: ManageAlertsViewModel,notificationInboxManager: NotificationInboxManager) {
    // Collects the same flow again, separately from ManageAlertsScreen; both collections start at
    // false, so the toggle shows off until the first emission.
    val isInboxEnabled by notificationInboxManager.getBadgeFlow().collectAsState(false)
    Column {
        Box {
            Text(text = LocalStringResolver.current.getString(an_2.a(17954), null),
                style = TextStyle(color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(), fontSize = FontSize.S.sp, fontFamily = ProtonFontFamily))
        }

        Box(modifier = Modifier.padding(top = 10.dp)) {
            ProtonTile(Modifier.height(50.dp), {}, true) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = LocalStringResolver.current.getString(an_2.a(39768), null),
                        modifier = Modifier.weight(1f),
                        style = ProtonTypography.body)
                    // The switch keeps no local state: checked follows the collected flow, and a
                    // tap only sends the PUSH_NOTIFICATION key with the requested value to the
                    // view model. The switch therefore moves only once the flow reflects the
                    // change.
                    ProtonToggle(
                        checked = isInboxEnabled,
                        modifier = Modifier.semantics{
                            contentDescription = an_2.a(12819)
                        },
                        onCheckedChange = { viewModel.togglePushNotification(PushNotificationType.PUSH_NOTIFICATION.key,it) }
                    )
                }
            }
        }
    }
}

@Composable
fun SubToggleArea(viewModel: ManageAlertsViewModel,notificationInboxManager: NotificationInboxManager) {
    // Each sub toggle reads its own flow, and both default to false before their first emission.
    val isBankingAlertEnabled by notificationInboxManager.getInboxItemsFlow().collectAsState(false)
    val isMarketingAlertEnabled by notificationInboxManager.getTopicsFlow().collectAsState(false)
    Column {
        Box(modifier = Modifier.padding(top = 10.dp)) {
            Text(text = LocalStringResolver.current.getString(an_2.a(17960), null),
                style = TextStyle(color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(), fontSize = FontSize.S.sp, fontFamily = ProtonFontFamily))
        }

        Box(modifier = Modifier.padding(top = 10.dp,bottom = 5.dp)) {
            ProtonTile(Modifier.height(54.dp), {}, true) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = LocalStringResolver.current.getString(an_2.a(17200), null),
                        modifier = Modifier.weight(1f),
                        style = ProtonTypography.body)
                    // Follows the same pattern as the main toggle, keyed by
                    // PUSH_NOTIFICATION_BANKING_ALERT.
                    ProtonToggle(
                        checked = isBankingAlertEnabled,
                        modifier = Modifier.semantics{
                            contentDescription = an_2.a(39644)
                        },
                        onCheckedChange = { viewModel.togglePushNotification(PushNotificationType.PUSH_NOTIFICATION_BANKING_ALERT.key,it) }
                    )
                }
            }
        }

        // The 5dp top padding here plus the 5dp bottom padding on the box above give a 10dp gap
        // between the two tiles. This matches the 10dp spacing used elsewhere in the column.
        Box(modifier = Modifier.padding(top = 5.dp,end = 0.dp)) {
            ProtonTile(Modifier.height(54.dp), {}, true) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = LocalStringResolver.current.getString(an_2.a(5375), null),
                        modifier = Modifier.weight(1f),
                        style = ProtonTypography.body)
                    // Follows the same pattern, keyed by PUSH_NOTIFICATION_MARKETING_ALERT.
                    ProtonToggle(
                        checked = isMarketingAlertEnabled,
                        modifier = Modifier.semantics{
                            contentDescription = an_2.a(44623)
                        },
                        onCheckedChange = { viewModel.togglePushNotification(PushNotificationType.PUSH_NOTIFICATION_MARKETING_ALERT.key,it) }
                    )
                }
            }
        }
    }
}

/**
 * inboxProperties defaults to the value of a named FeatureConfig resolved through Koin; its
 * primaryUrl.primaryUrl is the page the dialog opens.
 */
@Composable
fun TextHelper(viewModel: ManageAlertsViewModel, fragment: Fragment,
               inboxProperties: InboxProperties = get<FeatureConfig<InboxProperties>>(named(an_2.a(17963))).value) {
    Column(modifier = Modifier.padding(top = 29.dp)) {
        Text(text = LocalStringResolver.current.getString(an_2.a(17965), null),
            style = TextStyle(color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(), fontSize = FontSize.M.sp, fontFamily = ProtonFontFamily))

        val disclaimer = LocalStringResolver.current.getString(an_2.a(17966), null)
        val separator = an_2.a(17967)
        // The text after the separator is shown as the clickable terms link.
        val text = disclaimer.split(separator)
        // The disclaimer must contain the separator at least once, otherwise text[1] is out of
        // range. Only the first two segments are used, and the replacement touches only the
        // second. For example, with separator S, "A S B S C" splits into three parts and is
        // rebuilt from "A", S and "B" alone.
        clickableText(
            Modifier.padding(top = 10.dp),
            text[0] + separator + text[1].replace(an_2.a(17968), an_2.a(17969)),
            TextStyle(color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(), fontSize = FontSize.M.sp, fontFamily = ProtonFontFamily),
            ParagraphStyle(textAlign = TextAlign.Start),
            SpanStyle(color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor())
        ) {
            // A new dialog is built on every click with the terms URL and two localized strings.
            // It is shown through the hosting fragment's parent fragment manager under a fixed
            // tag.
            val dialog = TnCWebviewDialogFragment(inboxProperties.primaryUrl.primaryUrl, null,
                bodyTextKey = translate(an_2.a(32032)), secondaryTextKey = translate(an_2.a(32033)),
                showBottomBar = true, requireScroll = true, onAcceptCallback = {}, onCloseCallback = {})
            dialog.show(fragment.parentFragmentManager, an_2.a(32035))
        }
    }
}

@Composable
fun TopBarArea(viewModel: ManageAlertsViewModel) {
    // The outer column paints the toolbar colour and pads only the top for the system bars, so
    // that colour also fills the area behind the status bar.
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(ThemeColor.ThemeAttrColor.GlobalColorContrastAttr.composeColor())
        .systemBarsPadding(start = false, top = true, end = false, bottom = false)) {
        // The inner 44dp box is clipped to 20dp rounded top corners and filled with the page
        // colour. The toolbar colour therefore shows only at the corners, and the header looks
        // like the top edge of the page.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())) {
            // Back presses go to viewModel.navigationActions.popBackStack; the header itself
            // triggers no other navigation.
            ScreenHeader(modifier = Modifier.fillMaxWidth(),
                title = LocalStringResolver.current.getString(an_2.a(17971), null),
                onCloseClick = {},
                isBackButtonEnabled = true,
                isCloseButtonEnabled = false,
                onBackButtonClick = { viewModel.navigationActions.popBackStack() })
        }
    }
}
