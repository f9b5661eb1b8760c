/*
 * Renders a fixed prerequisites checklist with no parameters or state. A heading and a subheading
 * are resolved through LocalTranslations. Four rows follow, each pairing a 32dp check-circle icon
 * with requirement text, and a closing note ends the list. Requirement and note texts come from
 * the localization helper functions rather than from StringLookup ids. All text uses BlueRes
 * except the first requirement's description. The file also builds the landing's two bottom
 * sheets, coordinated only through flags on the shared OnBoardingViewModel: the prerequisites
 * sheet (requirements, a note whose link opens a web page in a dialog fragment, and buttons that
 * raise showAssistanceDialog or mark the prerequisites as confirmed) and the assistance sheet.
 */
package com.sc.feature_authentication.ui.onboarding.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sc.core_config.LocalTranslations
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import app.localization.AssistanceDialogNoteText
import app.localization.OnboardingAssistanceLabel2Strings
import app.localization.OnboardingAssistanceLabel3Text
import app.localization.OnboardingAssistanceLabel4Text
import app.localization.OnboardingAssistanceStrings
import app.theme.ThemeColor
import app.theme3.Typography
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.compose.ui.platform.LocalView
import com.sc.analytics.StandardAnalytics
import com.sc.core_starter.i18n.Language
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui_components.button.NitroVerticalDoubleButtons
import com.sc.ui_components.dialog.NitroBottomSheetDialog
import com.sc.ui_components.textview.clickableText
import app.localization.AppConfig2
import app.localization.PrerequisitesList2SubtitleText
import app.localization.PrerequisitesList3TitleText
import app.localization.PrerequisitesNoteText
import app.localization.OnboardingButtonStrings
import eqwhbtf.an_2
import org.koin.androidx.compose.get
import app.theme.ThemeColor.ResourceColor
import unnamed.OperationAnalyticsID

@Composable
internal fun PreRequisitesScreen() {
    // As on the landing screen, the 40dp padding is applied before the background, so the
    // background is drawn only inside the inset.
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(40.dp)
            .background(
                color = Color.Blue
            )
    ) {
        // The heading starts from heroTitle, but copy returns a new style with fontWeight replaced
        // by q_2.n, so the shared Typography entry is not changed.
        Text(
            text = LocalTranslations.current.getTranslation(StringLookup.get(13875), null),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.heroTitle.copy(fontWeight = FontWeight.Medium)
        )
        Text(
            text = LocalTranslations.current.getTranslation(StringLookup.get(13876), null),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.bodyMediumMuted
        )
        // Each requirement row sits 23dp below the previous element, and every icon has 15dp of
        // end padding to separate it from its text.
        Row(
            modifier = Modifier
                .padding(top = 23.dp)
        ) {
            // Only the first row wraps the icon and the texts in separate Columns. This lets a
            // title and its description stack vertically beside one icon; the later rows place the
            // icon directly next to a single Text.
            Column(
                modifier = Modifier
            ) {
                ProtonIcon(
                    ProtonIcons.CheckCircleBlue,
                    color = ThemeColor.UnspecifiedColor,
                    modifier = Modifier
                        .padding(end = 15.dp),
                    size = 32.dp
                )
            }
            Column(
                modifier = Modifier
            ) {
                Text(
                    text = OnboardingAssistanceStrings.label1Title(),
                    color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                    style = Typography.displayHuge
                )
                // The description sits 5dp under its title and uses BlackLightestRes, the only
                // non-blue text on the screen.
                Text(
                    modifier = Modifier
                        .padding(top = 5.dp),
                    text = OnboardingAssistanceStrings.label1SubTitle(),
                    color = ThemeColor.ResourceColor.BlackLightestRes.composeColor(),
                    style = Typography.bodyMediumMuted
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(top = 23.dp)
        ) {
            ProtonIcon(
                ProtonIcons.CheckCircleBlue,
                color = ThemeColor.UnspecifiedColor,
                modifier = Modifier
                    .padding(end = 15.dp),
                size = 32.dp
            )
            Text(
                text = OnboardingAssistanceLabel2Strings.label2Title(),
                color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                style = Typography.displayHuge
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 23.dp)
        ) {
            ProtonIcon(
                ProtonIcons.CheckCircleBlue,
                color = ThemeColor.UnspecifiedColor,
                modifier = Modifier
                    .padding(end = 15.dp),
                size = 32.dp
            )
            Text(
                text = OnboardingAssistanceLabel3Text.getText(),
                color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                style = Typography.displayHuge
            )
        }
        // This last row uses vertical padding instead of top padding, which adds 23dp below it as
        // well and so spaces the closing note away from the checklist.
        Row(
            modifier = Modifier
                .padding(vertical = 23.dp)
        ) {
            ProtonIcon(
                ProtonIcons.CheckCircleBlue,
                color = ThemeColor.UnspecifiedColor,
                modifier = Modifier
                    .padding(end = 15.dp),
                size = 32.dp
            )
            Text(
                text = OnboardingAssistanceLabel4Text.getText(),
                color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                style = Typography.displayHuge
            )
        }
        // The note sets no padding of its own; its gap above comes entirely from the previous
        // row's vertical padding.
        Text(
            text = AssistanceDialogNoteText.getText(),
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            style = Typography.bodyMediumMuted
        )
    }
}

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
    val configService: AppConfig2 = get()
    val standardAnalytics: StandardAnalytics = get()

    // The onDismiss path only forwards to onDismissClick and changes no view model flag. Hiding
    // the sheet after a dismiss is therefore up to the caller.
    NitroBottomSheetDialog(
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
                    style = Typography.heroTitle.copy(fontWeight = FontWeight.Medium),
                )
                Row(modifier = Modifier.padding(top = 20.dp)) {
                    ProtonIcon(
                        icon = ProtonIcons.Candle,
                        modifier = Modifier.padding(end = 15.dp),
                        color = ThemeColor.UnspecifiedColor,
                        size = 32.dp,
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
                            color = ThemeColor.UnspecifiedColor,
                            size = 32.dp,
                        )
                    }
                    Column {
                        Text(
                            LocalTranslations.current.resolve(an_2.a(506), null),
                            color = ResourceColor.BrandBlueRes.composeColor(),
                            style = Typography.bodyLargeRelaxed,
                        )
                        Text(
                            PrerequisitesList2SubtitleText.getText(),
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
                        color = ThemeColor.UnspecifiedColor,
                        size = 32.dp,
                    )
                    Text(
                        PrerequisitesList3TitleText.getText(),
                        color = ResourceColor.BrandBlueRes.composeColor(),
                        style = Typography.bodyLargeRelaxed
                    )
                }


                // The link callback receives an index i that the handler does not use, so every
                // link in the note opens the same page.
                Row {
                    clickableText(
                        modifier = Modifier.padding(vertical = 20.dp),
                        text = PrerequisitesNoteText.getText(),
                        textStyle = Typography.bodySmall.copy(color = ResourceColor.BrandGreyLight1Res.composeColor()),
                        clickableSegmentSpanStyle = SpanStyle(color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor())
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
                        val dialog = TnCWebviewDialogFragment(webUrl)
                        dialog.show(fragment.parentFragmentManager, an_2.a(28557))
                    }
                }

            }
        },
        bottomButtonBar = { onOptionClick ->
            NitroVerticalDoubleButtons(primaryButtonIcon = ProtonIcons.TrustpointWhiteRight,
                primaryButtonText = LocalTranslations.current.resolve(an_2.a(493), null),
                subButtonIcon = ProtonIcons.TrustpointGreyblueRight,
                subButtonText = LocalTranslations.current.resolve(an_2.a(494), null),
                groupModifier = Modifier.padding(20.dp),
                primaryButtonTextColor = ResourceColor.BlueDark1Res.composeColor(),
                subButtonTextColor = ResourceColor.WhiteRes.composeColor(),
                onPrimaryButtonClick = {
                    onBoardingViewModel.showAssistanceDialog.value = true
                    onOptionClick()
                },
                onSubButtonClick = { _ ->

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
 * Shows a sheet with empty content and a single action button. That button calls navigateByLanguage
 * and then onOptionClick. It does not clear showAssistanceDialog itself.
 */
@Composable
fun PopupAssistanceDialog(onBoardingViewModel: OnBoardingViewModel) {
    // Both onDismiss and onPrimaryButtonClick set showAssistanceDialog to false. Closing the sheet
    // either way therefore leaves the flag down until something raises it again.
    NitroBottomSheetDialog(onDismiss = {
        onBoardingViewModel.showAssistanceDialog.value = false
    },
    content = {},
    bottomButtonBar = { onOptionClick ->
        NitroVerticalDoubleButtons(primaryButtonIcon = ProtonIcons.TrustpointWhiteRight,
            primaryButtonText = OnboardingButtonStrings.makeAppointmentButton,
            groupModifier = Modifier.padding(20.dp),
            primaryButtonTextColor = ResourceColor.BlueDark1Res.composeColor(),
            subButtonTextColor = ResourceColor.WhiteRes.composeColor(),
            onSubButtonClick = { _ ->
                onBoardingViewModel.navigateByLanguage()
                onOptionClick()
            })

    },)
}

/**
 * The assistance sheet in the form the onboarding login step calls it: the same sheet, its button
 * running the caller's onConfirm and a dismiss the caller's onDismiss. The fragment is taken and
 * not read (the sheet opens no dialog of its own).
 */
@Composable
fun PopupAssistanceDialog(
    fragment: Fragment,
    onBoardingViewModel: OnBoardingViewModel,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    NitroBottomSheetDialog(onDismiss = { onDismiss() },
    content = {},
    bottomButtonBar = { onOptionClick ->
        NitroVerticalDoubleButtons(primaryButtonIcon = ProtonIcons.TrustpointWhiteRight,
            primaryButtonText = OnboardingButtonStrings.makeAppointmentButton,
            groupModifier = Modifier.padding(20.dp),
            primaryButtonTextColor = ResourceColor.BlueDark1Res.composeColor(),
            subButtonTextColor = ResourceColor.WhiteRes.composeColor(),
            onSubButtonClick = { _ ->
                onConfirm()
                onOptionClick()
            })
    },)
}

/**
 * The prerequisites sheet in the form the onboarding login step calls it, with the view model
 * alone: the declared sheet on the fragment that holds the screen, closed through the view
 * model's flag (its confirm path lowers the flag itself).
 */
@Composable
fun PopupPrerequisitesDialog(onBoardingViewModel: OnBoardingViewModel) {
    val fragment = LocalView.current.findFragment<Fragment>()
    PopupPrerequisitesDialog(
        fragment = fragment,
        onBoardingViewModel = onBoardingViewModel,
        onDismissClick = { onBoardingViewModel.showPrerequisitesDialog.value = false }
    )
}
