/*
 * Two onboarding bottom sheets whose visibility lives in boolean flags on OnBoardingViewModel:
 * each sheet hides itself by writing false to its flag, and showing it is left to whoever sets
 * that flag to true. NitroBottomSheetDialog supplies an onOptionClick callback to the trailing
 * button content, and each button handler calls it last, after updating the view model. Both
 * sheets share the same button layout: only the bottom button gets text and an icon, with fixed 20
 * dp padding and a width of 313.
 */
package com.sc.feature_authentication.ui.onboarding.smart_id_card

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.button.NitroVerticalDoubleButtons
import com.sc.ui_components.dialog.NitroBottomSheetDialog

import strings.NoHkidTexts
import strings.OnboardingTexts

import theme.NitroTheme

/**
 * Bottom sheet dialog shown to users without an HKID.
 *
 * @param onBoardingViewModel Onboarding screen ViewModel (state hoisting pattern)
 */
@Composable
fun NoHKIDDialog(onBoardingViewModel: OnBoardingViewModel) {
    // Tapping outside and tapping the close button both clear showNoHkidDialog. The button first
    // runs onNoHkidOptionClick, then clears showNoHkidDialog, and only then hands control back
    // to the sheet through onOptionClick.
    NitroBottomSheetDialog(
        dismissOnClickOutside = true,
        onDismiss = { onBoardingViewModel.showNoHkidDialog.value = false },
        showTopLeftButton = true,
        topLeftButtonAction = { onBoardingViewModel.showNoHkidDialog.value = false },
        content = { NoHKIDDialogContent() },
    ) { onOptionClick ->
        NitroVerticalDoubleButtons(
            modifier = Modifier.padding(20.dp),
            primaryButtonText = NoHkidTexts.buttonText(),
            primaryButtonIcon = ProtonIcons.TrustpointWhiteRight,
            subButtonBackground = NitroTheme.Colors.Accent.color(),
            primaryButtonBackground = NitroTheme.Colors.Primary.color(),
            primaryButtonWidth = 313,
            onPrimaryButtonClick = {
                onBoardingViewModel.onNoHkidOptionClick()
                onBoardingViewModel.showNoHkidDialog.value = false
                onOptionClick()
            },
        )
    }
}

/**
 * Bottom sheet dialog with tips for taking the selfie.
 *
 * @param onBoardingViewModel Onboarding screen ViewModel (state hoisting pattern)
 */
@Composable
fun SelfieTipDialog(onBoardingViewModel: OnBoardingViewModel) {
    // This sheet has no close button, so it closes only on an outside tap or through the button.
    // Both paths clear showSelfieTipDialog, and the button clears it before calling onOptionClick.
    NitroBottomSheetDialog(
        dismissOnClickOutside = true,
        onDismiss = { onBoardingViewModel.showSelfieTipDialog.value = false },
        content = { SelfieTipDialogContent() },
    ) { onOptionClick ->
        NitroVerticalDoubleButtons(
            modifier = Modifier.padding(20.dp),
            primaryButtonText = OnboardingTexts.SelfieTip.buttonText(),
            primaryButtonIcon = ProtonIcons.TrustpointWhiteRight,
            subButtonBackground = NitroTheme.Colors.Accent.color(),
            primaryButtonBackground = NitroTheme.Colors.Primary.color(),
            primaryButtonWidth = 313,
            onPrimaryButtonClick = {
                onBoardingViewModel.showSelfieTipDialog.value = false
                onOptionClick()
            },
        )
    }
}
