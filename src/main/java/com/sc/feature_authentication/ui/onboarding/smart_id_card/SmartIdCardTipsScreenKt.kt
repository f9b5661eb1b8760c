/*
 * Shows an onboarding tips screen for the smart ID card step, with a list of tips, a confirmation
 * checkbox, camera permission handling and error popups. State comes from the
 * OnBoardingViewModel's flows, collected as Compose state, and user taps write straight back into
 * the view model's mutable state, which triggers recomposition. A camera permission request starts
 * when the view model raises cameraPermissionState to true, and its result either hands control
 * back to the view model or navigates away. The parent screen owns the scroll state and the bottom
 * button, and learns about this screen through the updateStates, setSpacerHeight and
 * enableBottomButton callbacks.
 */
package com.sc.feature_authentication.ui.onboarding.smart_id_card

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.sc.feature_authentication.ui.onboarding.OnBoardingJourneyScreens
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnboardingNavigation
import com.sc.feature_authentication.ui.onboarding.OnboardingOutcome
import com.sc.feature_authentication.ui.onboarding.OnBoardingAPIGeneralErrorPopUp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import dimens.ONBOARDING_CHECKBOX_ICON_SIZE
import eqwhbtf.an_2
import app.i18n.translate as localize
import crypto.StringLookup
import app.localization.CommonStrings
import app.localization.SmartIdCardStrings
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * The scrollState belongs to the parent's scroll container and is only read here, to show or hide
 * the in-screen button; enableBottomButton lets the checkbox gate the parent's bottom button.
 */
@Composable
internal fun SmartIdCardTipsScreen(
    scrollState: ScrollState,
    onBoardingViewModel: OnBoardingViewModel,
    navController: NavController,
    updateStates: (navigationKey: OnBoardingJourneyScreens, outcome: OnboardingOutcome) -> Unit,
    setSpacerHeight: (Int) -> Unit,
    enableBottomButton: (Boolean) -> Unit
) {
    //region View Model calls and declarations
    val navigation by onBoardingViewModel.navigationFlow.collectAsState()
    // The icon clicks below flip this view model state, and each recomposition passes it on to
    // enableBottomButton.
    val isCheckboxChecked by onBoardingViewModel.checkboxState.collectAsState()
    // Each dialog flag renders its dialog for as long as it stays true.
    val showSelfieTip by onBoardingViewModel.showSelfieTipDialog.collectAsState()
    val showNoHkid by onBoardingViewModel.showNoHkidDialog.collectAsState()
    // Becoming true starts the permission request in the LaunchedEffect keyed on this value.
    val checkCameraPermission by onBoardingViewModel.cameraPermissionState.collectAsState()
    //endregion

    //region Initialisations
    // Shown once the screen has been scrolled
    var isButtonVisible by remember { mutableStateOf(false) }
    // Captured during composition because LocalContext cannot be read inside the permission result
    // lambda, which needs it for onCameraPermissionGranted.
    val context = LocalContext.current
    //endregion

    //region Permission Results
    val cameraPermissionResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onResult = { cameraPermissionResult ->
            if (cameraPermissionResult) {
                // Resetting the flag to false changes the effect key, so a later request that sets
                // it true again triggers a fresh launch instead of being ignored as an unchanged
                // key.
                onBoardingViewModel.cameraPermissionState.value = false
                // Records the grant before onCameraPermissionGranted continues the flow with the
                // captured context.
                onBoardingViewModel.setCameraPermissionGranted(true)
                onBoardingViewModel.onCameraPermissionGranted(context)
            } else {
                // When the user denies the permission
                navController.navigate(an_2.a(47794))
            }
        }
    )
    //endregion

    //region Navigation and Screen events
    val spacerHeightForScrolling = 170
    // Runs only when the screen first enters composition: it disables the bottom button, reports
    // the screen as opened and asks the parent for a 170 dp spacer so that the content can scroll.
    LaunchedEffect(Unit) {
        /**
         * Disabling the next button
         */
        enableBottomButton(false)

        //region Updating the States
        updateStates(
            OnBoardingJourneyScreens.SMARTIDCARDTIPS,
            OnboardingOutcome.Open
        )
        //endregion
        setSpacerHeight(spacerHeightForScrolling)
    }

    // Restarts on every change of the flag, but only a true value launches the system permission
    // request.
    LaunchedEffect(checkCameraPermission) {
        if (checkCameraPermission) {
            // The permission name comes from an_2 and is passed unchanged to the launcher.
            cameraPermissionResultLauncher.launch(an_2.a(39427))
        }
    }
    //endregion

    //region Handle navigation and error events
    when (val navigateEvent = navigation) {
        is OnboardingNavigation.Skip -> {
            // Nothing to show
        }

        is OnboardingNavigation.Submit -> {
            // Nothing to show
        }

        is OnboardingNavigation.Retry -> {
            // Retry shows nothing here and only clears the event so that the when block falls back
            // to a no-op state.
            onBoardingViewModel.resetNavigation()
        }

        is OnboardingNavigation.ShowError -> {
            // ShowError uses the common error body text as the title, and dismissing the popup
            // resets navigation so that it is not drawn again on the next recomposition.
            OnBoardingAPIGeneralErrorPopUp(
                title = CommonStrings.CommonErrors.errorMessageBody(),
                errorCode = an_2.a(16851),
                onBoardingViewModel = onBoardingViewModel
            ) {
                onBoardingViewModel.resetNavigation()
            }
        }

        is OnboardingNavigation.NavigateTo -> {
            // NavigateTo is rendered as a popup whose title and code come from the event's
            // destination rather than from a screen change.
            OnBoardingAPIGeneralErrorPopUp(
                title = navigateEvent.destination.title,
                errorCode = navigateEvent.destination.code,
                onBoardingViewModel = onBoardingViewModel
            ) {
                onBoardingViewModel.resetNavigation()
            }
        }

        else -> {
            // Any other navigation value gets the generic error title, and it is also cleared by
            // resetNavigation on dismiss.
            OnBoardingAPIGeneralErrorPopUp(
                title = CommonStrings.CommonErrors.errorMessageTitle(),
                errorCode = an_2.a(16852),
                onBoardingViewModel = onBoardingViewModel
            ) {
                onBoardingViewModel.resetNavigation()
            }
        }
    }
    //endregion

    //region Dialogs
    if (showSelfieTip) {
        // Drawn outside the main Column so that it layers above the screen content.
        SelfieTipDialog(onBoardingViewModel = onBoardingViewModel)
    }

    // Same pattern as the selfie tip dialog, driven by its own view model flag.
    if (showNoHkid) {
        NoHKIDDialog(onBoardingViewModel = onBoardingViewModel)
    }
    //endregion

    //region Parent Column
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //region Tips Title and Sub title
        Column(
            modifier = Modifier.fillMaxWidth(1f)
        ) {
            Text(
                text = SmartIdCardStrings.smartIdCardTitle,
                color = ThemeColor.ResourceColor.PrimaryBlueRes.composeColor(),
                style = Typography.headlineSmall.copy(fontSize = 30.sp, lineHeight = 40.sp),
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = SmartIdCardStrings.smartIdCardSubTitle,
                color = ThemeColor.ResourceColor.PrimaryBlueRes.composeColor(),
                style = Typography.headlineSmall.copy(fontWeight = FontWeight.Normal)
            )
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = SmartIdCardStrings.SmartIdTips1Strings.tips1Title,
                color = ThemeColor.ResourceColor.PrimaryBlueRes.composeColor(),
                style = Typography.headlineSmall.copy(fontSize = 20.sp),
            )
            //endregion

            //region Tips Sub Heading
            Column(
                modifier = Modifier.fillMaxWidth(1f)
            ) {
                // Each tip is a pair: first is the icon, and second is a string key that is
                // localized when it is drawn.
                for (tipsItem in OnBoardingViewModel.getSmartIdCardTips()) {
                    Row(
                        modifier = Modifier
                            .padding(top = 20.dp)
                    ) {
                        ProtonIcon(
                            tipsItem.first,
                            modifier = Modifier
                                .padding(end = 15.dp),
                            color = ThemeColor.UnspecifiedColor,
                            size = 32.dp
                        )
                        Text(
                            text = tipsItem.second.localize(),
                            color = ThemeColor.ResourceColor.PrimaryBlueRes.composeColor(),
                            style = Typography.bodySmall,
                        )
                    }
                }
            }
            //endregion

            //region Checkbox
            Spacer(modifier = Modifier.height(40.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
            ) {
                // The checkbox is two swapped icons rather than a Checkbox widget; tapping one
                // writes the opposite value into the view model, and the recomposition that
                // follows draws the other icon.
                if (isCheckboxChecked) {
                    ProtonIcon(
                        ProtonIcons.CheckedOptionButton,
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    onBoardingViewModel.checkboxState.value = false
                                }
                            ),
                        color = ThemeColor.UnspecifiedColor,
                        size = ONBOARDING_CHECKBOX_ICON_SIZE
                    )
                    // Called on every recomposition of this branch, so the parent's button always
                    // follows the current checkbox value.
                    enableBottomButton(true)
                } else {
                    ProtonIcon(
                        ProtonIcons.OptionButton,
                        modifier = Modifier
                            .clickable(
                                onClick = {
                                    onBoardingViewModel.checkboxState.value = true
                                }
                            ),
                        color = ThemeColor.UnspecifiedColor,
                        size = ONBOARDING_CHECKBOX_ICON_SIZE
                    )
                    // Unchecking disables the parent's button again on the same recomposition.
                    enableBottomButton(false)
                }

                // Keeps the checkbox label 10 dp away from the icon.
                Spacer(modifier = Modifier.width(10.dp))

                // The label sits in the same Row, but only the icon handles clicks.
                Text(
                    text = SmartIdCardStrings.SmartIdCheckboxStrings.checkboxTitle,
                    color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                    style = Typography.labelSmall
                )
            }

            //endregion

            //region Spacer for scrolling
            Spacer(modifier = Modifier.height(spacerHeightForScrolling.dp))
            //endregion
        }

        // Set by the scroll collector at the end of this function, so the button appears only once
        // the content has moved from the top.
        if (isButtonVisible) {
            // Centered horizontally in the parent Column with 16 dp of bottom padding.
            Button(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .align(Alignment.CenterHorizontally),
                onClick = {

                },
                content = {

                    Text(
                        text = StringLookup.lookup(10840),
                        color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                        style = Typography.bodyLarge,
                    )

                }
            )
        }
    }
    //endregion

    /**
     * Used to display/hide button onScroll
     */
    LaunchedEffect(scrollState) {
        // snapshotFlow emits the scroll position each time it changes; for example 0 at the top
        // hides the button, 1 or more shows it, and scrolling back to 0 hides it again. Keying on
        // scrollState restarts collection if the parent passes a different state object.
        snapshotFlow { scrollState.value }.collect { scrollValue ->
            isButtonVisible = scrollValue > 0
        }
    }
}
