/*
 * The onboarding's sheet for a server's answer (CameraDisabledScreen draws it for the step's
 * navigation events): the title and one button labelled buttonText. The button closes the sheet,
 * marks the event shown (resetNavigation, as the tips screen's pop-ups do) and calls
 * onDismissListener.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.button.NitroVerticalDoubleButtons
import com.sc.ui_components.dialog.NitroBottomSheetDialog

@Composable
fun ServerBottomSheet(
    title: String,
    buttonText: String,
    onBoardingViewModel: OnBoardingViewModel,
    onDismissListener: () -> Unit
) {
    NitroBottomSheetDialog(
        title = title,
        bottomButtonBar = { closeAction ->
            NitroVerticalDoubleButtons(
                modifier = Modifier.padding(20.dp),
                primaryButtonText = buttonText,
                primaryButtonIcon = ProtonIcons.TrustpointWhiteRight,
                primaryButtonBackground = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                primaryButtonTextColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                primaryButtonWidth = 313,
                onPrimaryButtonClick = {
                    closeAction()
                    onBoardingViewModel.resetNavigation()
                    onDismissListener()
                }
            )
        }
    )
}
