/*
 * Builds two bottom sheets for the onboarding landing flow and coordinates them only through flags
 * on the shared OnBoardingViewModel. PopupPrerequisitesDialog shows a list of requirements with
 * icons and a note whose link opens a web page in a dialog fragment. Its buttons either raise
 * showAssistanceDialog or mark the prerequisites as confirmed. PopupAssistanceDialog lowers that
 * flag when it closes, and its action button asks the view model for assistance. Both functions
 * only write these flags. Reading them to decide which sheet to show is left to the caller.
 */
package com.sc.feature_authentication.ui.onboarding.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment

import com.sc.analytics.StandardAnalytics
import com.sc.core_config.LocalTranslations
import com.sc.core_starter.i18n.Language
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.button.nitroVerticalDoubleButtons
import com.sc.ui_components.dialog.NitroBottomSheetDialog
import com.sc.ui_components.textview.ClickableText

import common.AppConfig
import app.localization.PrerequisitesList2SubtitleText
import app.localization.PrerequisitesList3TitleText
import app.localization.PrerequisitesNoteText
import common.getMakeAppointmentButton

import eqwhbtf.an_2

import org.koin.androidx.compose.get

import app.theme.ThemeColor
import app.theme.ThemeColor.ResourceColor

import app.theme3.Typography

import unnamed.OperationAnalyticsID

/**
 * The fragment is used only to reach parentFragmentManager for the link dialog. The optional
 * onPrimaryButtonClick runs only on the confirm path. That path sets prerequisitesConfirmed to
 * true, then sets showPrerequisitesDialog to false, then invokes the callback, then sends the
 * analytics page, and last calls onOptionClick, in that order. The other button only sets
 * showAssistanceDialog before calling onOptionClick, so the prerequisites flags stay untouched on
 * that path.
 */
@Composable
fun PopupPrerequisitesDialog(fragment: Fragment, onBoardingViewModel: OnBoardingViewModel,
                             onPrimaryButtonClick: (() -> Unit)? = null,
                             onDismissClick: () -> Unit) {
    // Both services are fetched from Koin during composition. configService is captured by the
    // note's link handler, and standardAnalytics by the confirm button handler.
    val configService: AppConfig = get()
    val standardAnalytics: StandardAnalytics = get()

    // The onDismiss path only forwards to onDismissClick and changes no view model flag. Hiding
    // the sheet after a dismiss is therefore up to the caller.
    NitroBottomSheetDialog(isNitro = true,
        onDismiss = { onDismissClick() },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp, top = 40.dp, end = 40.dp, bottom = 20.dp)
                    .background(color = Color.White),
            ) {
                // Strings resolved through LocalTranslations.current are read from the composition
                // local. A change to the provided translations therefore recomposes these texts.
                Text(
                    text = LocalTranslations.current.resolve(an_2.a(504), null),
                    color = ResourceColor.BrandBlueRes.composeColor(),
                    style = Typography.heroTitle.copy(fontWeight = FontWeight.n),
                )
                Row(modifier = Modifier.padding(top = 20.dp)) {
                    ProtonIcon(
                        icon = ProtonIcons.Candle,
                        modifier = Modifier.padding(end = 15.dp),
                        tint = ThemeColor.UnspecifiedColor,
                        size = 32f,
                    )
                    Text(
                        text = LocalTranslations.current.resolve(an_2.a(505), null),
                        color = ResourceColor.BrandBlueRes.composeColor(),
                        style = Typography.bodyLargeRelaxed,
                    )
                }

                Row(modifier = Modifier.padding(top = 23.dp)) {
                    // Unlike the other rows, this item has a title and a grey subtitle. The text
                    // therefore goes in its own Column beside the icon column instead of being a
                    // single Text.
                    Column {
                        ProtonIcon(
                            icon = ProtonIcons.IdCardNitro,
                            modifier = Modifier.padding(end = 15.dp),
                            tint = ThemeColor.UnspecifiedColor,
                            size = 32f,
                        )
                    }
                    Column {
                        Text(
                            LocalTranslations.current.resolve(an_2.a(506), null),
                            color = ResourceColor.BrandBlueRes.composeColor(),
                            style = Typography.bodyLargeRelaxed,
                        )
                        Text(
                            PrerequisitesList2SubtitleText(),
                            modifier = Modifier.padding(top = 5.dp),
                            color = ResourceColor.Grey666Res.composeColor(),
                            style = Typography.bodyMediumMuted
                        )
                    }
                }
                Row(modifier = Modifier.padding(top = 23.dp)) {
                    ProtonIcon(
                        icon = ProtonIcons.HomeNitro,
                        modifier = Modifier.padding(end = 15.dp),
                        tint = ThemeColor.UnspecifiedColor,
                        size = 32f,
                    )
                    Text(
                        PrerequisitesList3TitleText(),
                        color = ResourceColor.BrandBlueRes.composeColor(),
                        style = Typography.bodyLargeRelaxed
                    )
                }


                // The link callback receives an index i that the handler does not use, so every
                // link in the note opens the same page.
                Row {
                    ClickableText(
                        modifier = Modifier.padding(vertical = 20.dp),
                        text = PrerequisitesNoteText(),
                        style = Typography.bodySmall.copy(color = ResourceColor.GreyLight1Res.composeColor()),
                        linksColor = SpanStyle(color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor())
                    ) { i ->
                        val language = configService.versionName.uppercase()
                        // Both Chinese locales share one page; any other language gets the English one
                        var webUrl = ""
                        // The config value is uppercased before it is compared with the Language
                        // enum names. A value such as zh_hk therefore becomes ZH_HK and matches
                        // Language.ZH_HK.name.
                        if (language == Language.EN.name) {
                            webUrl = configService.features.onboarding.prerequisiteUrls.englishUrl
                        }else if (language == Language.ZH_CN.name){
                            webUrl = configService.features.onboarding.prerequisiteUrls.chineseUrl
                        }else if (language == Language.ZH_HK.name){
                            webUrl = configService.features.onboarding.prerequisiteUrls.chineseUrl
                        }
                        else {
                            webUrl = configService.features.onboarding.prerequisiteUrls.englishUrl
                        }

                        // A new dialog fragment is created on each click. It is shown on the
                        // parent fragment's manager, not on the fragment's own child manager, with
                        // a fixed tag.
                        val dialog = TnCWebviewDialogFragment(webUrl, title = an_2.a(28555), isNitro = false)
                        dialog.show(fragment.parentFragmentManager, an_2.a(28557))
                    }
                }

            }
        },
        primaryButtonsBlock = { onOptionClick ->
            nitroVerticalDoubleButtons(icon1 = ProtonIcons.TrustpointWhiteRight,
                text1 = LocalTranslations.current.resolve(an_2.a(493), null),
                icon2 = ProtonIcons.TrustpointGreyblueRight,
                text2 = LocalTranslations.current.resolve(an_2.a(494), null),
                outerModifier = Modifier.padding(20.dp),
                buttonStyle1 = 313,
                buttonStyle2 = 313,
                textColor1 = ResourceColor.BlueDark1Res.composeColor(),
                textColor2 = ResourceColor.WhiteRes.composeColor(),
                onPrimaryClick = {
                    onBoardingViewModel.showAssistanceDialog.value = true
                    onOptionClick()
                },
                onSecondaryClick = { _ ->

                    onBoardingViewModel.prerequisitesConfirmed.value = true
                    onBoardingViewModel.showPrerequisitesDialog.value = false
                    onPrimaryButtonClick?.invoke()
                    standardAnalytics.sendPage(OperationAnalyticsID.HKUobLandingReadyStartCTA.value)
                    onOptionClick()
                }
            )
        }
    )
}

/**
 * Shows a sheet with empty content and a single action button. That button calls requestAssistance
 * and then onOptionClick. It does not clear showAssistanceDialog itself.
 */
@Composable
fun PopupAssistanceDialog(onBoardingViewModel: OnBoardingViewModel) {
    // Both onDismiss and onPrimaryButtonClick set showAssistanceDialog to false. Closing the sheet
    // either way therefore leaves the flag down until something raises it again.
    NitroBottomSheetDialog(isNitro = true, onDismiss = {
        onBoardingViewModel.showAssistanceDialog.value = false
    }, showSecondaryButton = false, showPrimaryButton = true, onPrimaryButtonClick = {
        onBoardingViewModel.showAssistanceDialog.value = false
    },
    content = {},
    primaryButtonsBlock = { onOptionClick ->
        nitroVerticalDoubleButtons(icon1 = ProtonIcons.TrustpointWhiteRight,
            text1 = getMakeAppointmentButton(),
            outerModifier = Modifier.padding(20.dp),
            buttonStyle1 = 313,
            textColor1 = ResourceColor.BlueDark1Res.composeColor(),
            textColor2 = ResourceColor.WhiteRes.composeColor(),
            onSecondaryClick = { _ ->
                onBoardingViewModel.requestAssistance()
                onOptionClick()
            })

    },)
}
