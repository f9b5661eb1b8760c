/*
 * Renders the login form (username field, password field and a link) and stacks bottom-sheet
 * popups over it according to view-model state and local flags. The view model's StateFlows are
 * collected as Compose state. On every recomposition, the binding result, the forgot-credential
 * tracking value and the login state are each mapped by a `when` into a nullable error, and local
 * flags are raised along the way. Each popup is drawn only while its flag is set, and its
 * callbacks clear flags and call back into the view model. The parent learns of progress only
 * through `updateStates` and `enableBottomButton`. `ForgotPopup` and `LoginErrorPopUp` are
 * reusable bottom sheets built on `NitroBottomSheetDialog`.
 */
package com.sc.feature_authentication.ui.onboarding.login

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.sc.binding.entity.BindingErrorEntity
import com.sc.core_config.LocalStringResolver
import com.sc.feature_authentication.ui.onboarding.BindingResult
import com.sc.feature_authentication.ui.onboarding.DeviceBindingEntryPoint
import com.sc.feature_authentication.ui.onboarding.OnBoardingJourneyScreens
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnboardingAnalytics
import com.sc.feature_authentication.ui.onboarding.OnboardingOutcome
import com.sc.feature_authentication.ui.onboarding.OnboardingTracking
import com.sc.feature_authentication.ui.onboarding.UnifiedOnboardingType
import com.sc.feature_authentication.ui.onboarding.create_credential.PassValueInput
import com.sc.feature_authentication.ui.onboarding.create_credential.UsernameInput
import com.sc.feature_authentication.ui.onboarding.landing.PopupAssistanceDialog
import com.sc.feature_authentication.ui.onboarding.landing.PopupPrerequisitesDialog
import com.sc.feature_authentication.ui.onboarding.OnBoardingAPIGeneralErrorPopUp
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui.proton.util.clickOutsideClearFocus
import com.sc.ui_components.button.nitroVerticalDoubleButtons
import com.sc.ui_components.dialog.NitroBottomSheetDialog
import ui.button.ExtraButtonState
import errors.LoginError
import localization.PrerequisitesErrorLabels
import localization.ResetCredentialsErrorLabels
import localization.RetryErrorLabels
import localization.SupportErrorLabels
import crypto.StringDecryptor
import app.theme.ThemeColor
import app.theme3.Typography
import kotlinx.coroutines.launch

/**
 * Login step of the onboarding journey. `scrollState` belongs to the parent's scroll container and
 * is moved when a field gains focus. `entryType` is compared against
 * `UnifiedOnboardingType.PERSONAL_BANKING_RESUME` to choose what the link does.
 */
@Composable
fun UOBLoginScreen(
    scrollState: ScrollState,
    onBoardingViewModel: OnBoardingViewModel,
    navController: NavController,
    entryType: String?,
    fragment: Fragment,

    updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    enableBottomButton: (Boolean) -> Unit,
) {
    // Keyed on `Unit`, so this runs once each time the screen enters composition and never again
    // on recomposition.
    LaunchedEffect(Unit) {
        // Any null along the config chain counts as disabled, so a missing features diff sends
        // control to the else branch.
        val isDeviceBindingDataLoaded = onBoardingViewModel.getConfigManager()
            .featuresDiff?.personalUnifiedOnBoarding?.enabled ?: false
        if (isDeviceBindingDataLoaded) {

            // With the flag on, the bottom button starts disabled and the parent is told the LOGIN
            // screen opened. With it off, the device binding check is started instead, and its
            // outcome comes back through the `binding` flow below.
            enableBottomButton(false)
            updateStates(
                OnBoardingJourneyScreens.LOGIN,
                OnboardingOutcome.Open
            )
        } else {
            onBoardingViewModel.checkDeviceBinding()
        }
    }

    // `usernameValidated` carries the `LoginState` handled further down, and `validationTracking`
    // carries the `OnboardingAnalytics` outcome of the forgot-credentials request.
    val usernameTextField = onBoardingViewModel.usernameValidated.collectAsState()
    val loginPasswordTextField = onBoardingViewModel.validationTracking.collectAsState()
    // This is the view model's own `showBindingError` flow, which drives the assistance dialog. It
    // is separate from the local `showBindingError` flag declared below, which drives the generic
    // binding error popup.
    val showAssistanceDialog =
        onBoardingViewModel.showBindingError.collectAsState()
    val showPrerequisitesDialog = onBoardingViewModel.showPrerequisitesDialog.collectAsState()

    val binding = onBoardingViewModel.binding.collectAsState()

    // Each local flag gates one popup below. `remember` keeps the flags across recompositions, but
    // they start false again whenever the screen re-enters composition.
    var showError = remember { mutableStateOf(false) }
    var showUnlinkError = remember { mutableStateOf(false) }
    var showForgotPopup = remember { mutableStateOf(false) }
    var showBindingError = remember { mutableStateOf(false) }
    val lastBindingError = remember { mutableStateOf<BindingErrorEntity?>(null) }

    var usernameText = onBoardingViewModel.usernameText.collectAsState()
    var passwordText = onBoardingViewModel.userPassword.collectAsState()

    val focusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // Scroll targets in root coordinates, written on every layout pass by `onGloballyPositioned`
    // and read only when the matching field gains focus.
    val usernameOffset = remember { mutableStateOf(0) }
    val pswOffset = remember { mutableStateOf(0) }
    val screenHeight = with(LocalDensity.current) { LocalConfiguration.current.screenHeightDp.dp.roundToPx() }


    // Confirm resets tracking to `Next`, wipes inputs, errors and session, marks navigation as
    // `Continue`, and then navigates. Dismiss closes the forgot popup, stops loading and lowers
    // the view-model flag so the dialog disappears.
    if (showAssistanceDialog.value) {
        PopupAssistanceDialog(
            fragment,
            onBoardingViewModel,
            onConfirm = {
                onBoardingViewModel.validationTracking.value = OnboardingAnalytics.Next
                onBoardingViewModel.clearLoginInputs()
                onBoardingViewModel.clearErrors()
                onBoardingViewModel.clearSession()
                onBoardingViewModel.navigationValue.value = OnboardingTracking.Continue
                navController.navigate(StringDecryptor.decrypt(49329))
            },
            onDismiss = {

                showForgotPopup.value = false
                onBoardingViewModel.setLoading(false)
                onBoardingViewModel.validationTracking.value = OnboardingAnalytics.Next
                onBoardingViewModel.showBindingError.value = false
            }
        )
    }
    // The prerequisites dialog is given only the view model, so closing it is handled entirely
    // through view-model state.
    if (showPrerequisitesDialog.value) {
        PopupPrerequisitesDialog(onBoardingViewModel)
    }


    // `BindingResult.DeviceBinding` opens the forgot popup and re-enables the button.
    // `BindingResult.Failure` raises the local error flag and yields the failure's entity. Every
    // non-pending result is cleared right after it is handled, so the next recomposition does not
    // handle it again. The popup is therefore kept open by the remembered flag, not by this value.
    val bindingError: BindingErrorEntity? = when (val temp = binding.value) {
        is BindingResult.Pending, BindingResult.Success -> null

        is BindingResult.DeviceBinding -> {
            // The cleared result triggers another recomposition, in which this branch no longer
            // matches, so these side effects happen once per result.
            enableBottomButton(true)
            showForgotPopup.value = true
            onBoardingViewModel.clearBindingResult()
            null
        }

        is BindingResult.Failure -> {
            showBindingError.value = true
            onBoardingViewModel.clearBindingResult()
            temp.entity
        }

        else -> {
            // Unknown binding result: fall back to a generic binding error
            showBindingError.value = true
            onBoardingViewModel.clearBindingResult()
            BindingErrorEntity(code = StringDecryptor.decrypt(19834))
        }
    }
    if (bindingError != null) lastBindingError.value = bindingError


    // The inner column keeps its content 150dp clear of the bottom edge and centres the fields
    // vertically in the remaining space.
    Box(
        Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(ThemeColor.Palette.Surface.color())
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(bottom = 150.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // When anything inside this column gains focus, the parent scroll animates to the
            // column's recorded top. For example, a column laid out at y = 420 scrolls the
            // container to 420.
            Column(
                Modifier
                    .padding(
                        top = 30.dp
                    )
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        if (it.hasFocus) {
                            coroutineScope.launch {
                                scrollState.animateScrollTo(usernameOffset.value)
                            }
                        }
                    }
                    .onGloballyPositioned {
                        usernameOffset.value = it.positionInRoot().y.toInt()
                    }
                    .clickOutsideClearFocus(focusManager)
            ) {
                // `fieldState` is fixed to false and the error list is empty, so no errors appear
                // inline; errors are reported only through the popups further down.
                UsernameInput(
                    text = usernameText.value,
                    onBoardingViewModel = onBoardingViewModel,
                    fieldState = false,
                    showError = false,
                    errors = emptyList()
                )
            }

            // Same focus-and-scroll wiring as the username column, but with a target adjusted so
            // more of the screen is shown around the password field.
            Column(
                Modifier
                    .padding(
                        top = 30.dp
                    )
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        if (it.hasFocus) {
                            coroutineScope.launch {
                                scrollState.animateScrollTo(pswOffset.value)
                            }
                        }
                    }
                    .onGloballyPositioned {
                        // Offset the scroll target by half of the space left below the field
                        val remainingHeight = screenHeight - it.size.height
                        // Worked example: `screenHeight` 800 and field height 200 give
                        // `remainingHeight` 600. With the field at y = 900, the stored target is
                        // 900 − 300 = 600.
                        pswOffset.value = it.positionInRoot().y.toInt() - remainingHeight / 2
                    }
                    .clickOutsideClearFocus(focusManager)
            ) {
                // The hint text is looked up through `LocalStringResolver`. The value and its
                // changes are handled by the view model inside `PassValueInput`.
                PassValueInput(
                    hint = LocalStringResolver.current.getString(StringDecryptor.decrypt(19835), null),
                    text = passwordText.value,
                    fieldState = false,
                    showError = false,
                    errors = emptyList(),
                    onBoardingViewModel = onBoardingViewModel
                )
            }

            // On the resume entry the link starts device binding right away and shows loading; the
            // result arrives as a `BindingResult`. Any other entry opens the forgot popup first.
            ProtonLink(
                onClick = {
                    if (entryType == UnifiedOnboardingType.PERSONAL_BANKING_RESUME.value) {
                        onBoardingViewModel.setLoading(true)
                        onBoardingViewModel.startDeviceBinding(DeviceBindingEntryPoint.OnBoardingDeeplinkWithResumeType)
                    } else {
                        showForgotPopup.value = true
                    }
                },
                text = LocalStringResolver.current.getString(StringDecryptor.decrypt(19836), null),
                enabled = true,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = ThemeColor.Palette.LinkText.color(),
                    disabledContentColor = ThemeColor.Palette.TextDisabled.color()
                ),
                style = Typography.link,
                noUnderline = false
            )

            Spacer(Modifier.height(50.dp))

            // Runs on every recomposition of this column, so the button is enabled only while both
            // fields are non-empty. Calls later in the function, such as the `Loading` and error
            // branches, run after this one in the same pass.
            enableBottomButton(usernameText.value.isNotEmpty() && passwordText.value.isNotEmpty())
        }
    }



    // This is the outcome of a forgot-credentials request. `Success` closes the forgot popup,
    // stops loading and raises the view-model flag that opens the assistance dialog. `Input` stops
    // loading and shows the unlink error popup with the returned error. Other values yield null
    // and change nothing.
    val forgotCredentialError = when (val temp = loginPasswordTextField.value) {
        is OnboardingAnalytics.Success -> {
            showForgotPopup.value = false
            onBoardingViewModel.setLoading(false)
            onBoardingViewModel.showBindingError.value = true
            null
        }

        is OnboardingAnalytics.Input -> {
            showUnlinkError.value = true
            onBoardingViewModel.setLoading(false)
            temp.error
        }

        else -> null
    }

    // `Loading` disables the button. `Success` completes the login, resets the login state so this
    // branch will not fire again on the next recomposition, re-enables the button and navigates
    // onward. `Error` raises the local error flag and yields its error, and any other state falls
    // back to a fixed error code.
    val loginError: LoginError? = when (val temp = usernameTextField.value) {
        is LoginState.Idle -> null

        is LoginState.Loading -> {
            enableBottomButton(false)
            null
        }

        is LoginState.Success -> {
            // `completeLogin` runs before `navigateAfterLogin`, so the login is finalised before
            // the screen leaves.
            onBoardingViewModel.completeLogin()
            onBoardingViewModel.resetLoginState()
            enableBottomButton(true)
            onBoardingViewModel.navigateAfterLogin(navController)
            null
        }

        is LoginState.Error -> {
            showError.value = true
            temp.error
        }

        else -> {
            showError.value = true
            LoginError(code = StringDecryptor.decrypt(19837))
        }
    }


    if (showError.value) {
        // While an error popup is up, the button is forced on. This call comes after the non-empty
        // check above, so it takes precedence within the pass.
        enableBottomButton(true)

        // Known error codes get a dedicated popup, anything else the general one
        when (loginError?.code) {
            // The reset-credentials popup: its primary button triggers the same forgot-credentials
            // request as `ForgotPopup`, with loading shown until `validationTracking` reports
            // back.
            StringDecryptor.decrypt(19842) -> {
                LoginErrorPopUp(
                    title = ResetCredentialsErrorLabels.title(),
                    subtitle = ResetCredentialsErrorLabels.subtitle(),
                    primaryButtonText = ResetCredentialsErrorLabels.primaryButton(),
                    secondaryButtonText = StringDecryptor.decrypt(19843),
                    imageResource = com.sc.ui.proton.R.drawable.circle_blue_error,
                    onDismissClick = {
                        showError.value = false
                        onBoardingViewModel.resetLoginState()
                    },
                    onPrimaryButtonClick = {
                        showError.value = false
                        onBoardingViewModel.requestForgotCredentials()
                        onBoardingViewModel.setLoading(true)
                    }
                )
            }

            // The support popup: the extra button hands off to the support navigator, the
            // secondary button switches to the forgot popup, and primary and dismiss both reset
            // the login state and re-enable the button.
            StringDecryptor.decrypt(19841) -> {
                LoginErrorPopUp(
                    title = SupportErrorLabels.title(),
                    subtitle = SupportErrorLabels.subtitle(),
                    primaryButtonText = SupportErrorLabels.primaryButton(),
                    secondaryButtonText = SupportErrorLabels.secondaryButton(),
                    extraButtons = listOf(
                        ExtraButtonState(
                            SupportErrorLabels.extraButton(),
                            {},
                            {
                                showError.value = false
                                onBoardingViewModel.resetLoginState()
                                onBoardingViewModel.supportNavigator.value.openSupport()
                            }
                        )
                    ),
                    imageResource = R.drawable.circle_sad,
                    onDismissClick = {
                        showError.value = false
                        onBoardingViewModel.resetLoginState()
                        enableBottomButton(true)
                    },
                    onPrimaryButtonClick = {
                        showError.value = false
                        onBoardingViewModel.resetLoginState()
                        enableBottomButton(true)
                    },
                    onSecondaryButtonClick = {
                        showError.value = false
                        showForgotPopup.value = true
                    }
                )
            }

            // The retry popup: dismissing it and pressing its primary button both just reset the
            // login state so the user can submit again.
            StringDecryptor.decrypt(19839) -> {
                LoginErrorPopUp(
                    title = RetryErrorLabels.title(),
                    subtitle = RetryErrorLabels.subtitle(),
                    primaryButtonText = LocalStringResolver.current.getString(StringDecryptor.decrypt(19840), null),
                    imageResource = R.drawable.circle_question,
                    onDismissClick = {
                        showError.value = false
                        onBoardingViewModel.resetLoginState()
                    },
                    onPrimaryButtonClick = {
                        showError.value = false
                        onBoardingViewModel.resetLoginState()
                    }
                )
            }

            // The prerequisites popup: its primary button closes it and raises the view-model
            // flag, which opens the assistance dialog.
            StringDecryptor.decrypt(19838) -> {
                LoginErrorPopUp(
                    title = PrerequisitesErrorLabels.title(),
                    subtitle = PrerequisitesErrorLabels.subtitle(),
                    primaryButtonText = PrerequisitesErrorLabels.primaryButton(),
                    imageResource = R.drawable.circle_question,
                    onDismissClick = {
                        showError.value = false
                        onBoardingViewModel.resetLoginState()
                    },
                    onPrimaryButtonClick = {
                        showError.value = false
                        onBoardingViewModel.showBindingError.value = true
                    }
                )
            }

            else -> {
                // `loginError` may be null here, for example when the flag outlives a reset login
                // state, and then the popup gets a null title and detail.
                OnBoardingAPIGeneralErrorPopUp(
                    title = loginError?.title,
                    message = loginError?.detail,
                    onPrimaryButtonAction = {
                        showError.value = false
                        onBoardingViewModel.resetLoginState()
                    }
                )
            }
        }
    }


    // The primary button sends the forgot-credentials request, closes this sheet and shows
    // loading; the answer comes back through `validationTracking` into `forgotCredentialError`.
    if (showForgotPopup.value) {
        ForgotPopup(
            onDismissClick = {
                showForgotPopup.value = false
            },
            onPrimaryButtonClick = {
                onBoardingViewModel.requestForgotCredentials()
                showForgotPopup.value = false
                onBoardingViewModel.setLoading(true)
            }
        )
    }

    // Dismissing resets tracking to `Next` so the `Input` branch above stops matching, clears both
    // error flags and reopens the forgot popup for another attempt.
    if (showUnlinkError.value) {

        OnBoardingAPIGeneralErrorPopUp(
            title = forgotCredentialError?.title,
            message = forgotCredentialError?.detail,
            onPrimaryButtonAction = {
                onBoardingViewModel.validationTracking.value = OnboardingAnalytics.Next
                showError.value = false
                showUnlinkError.value = false
                showForgotPopup.value = true
            }
        )
    }

    // The title and detail come from the entity of the `Failure` that raised the flag.
    if (showBindingError.value) {
        OnBoardingAPIGeneralErrorPopUp(
            title = lastBindingError.value?.title,
            message = lastBindingError.value?.detail,
            onPrimaryButtonAction = {
                showBindingError.value = false
                enableBottomButton(true)
            }
        )
    }

}


/**
 * A bottom sheet with an empty body and two vertically stacked buttons, whose labels are looked up
 * at composition. The secondary button only closes the sheet, while the primary button runs
 * `onPrimaryButtonClick` before closing it. `skipPartiallyExpanded` makes the sheet open fully
 * rather than stopping half-way.
 */
@Composable
fun ForgotPopup(
    onDismissClick: () -> Unit,
    onPrimaryButtonClick: (() -> Unit),
) {
    NitroBottomSheetDialog(
        skipPartiallyExpanded = true,
        onDismiss = { onDismissClick() },
        content = {},
        primary = { dismiss ->
            val text = LocalStringResolver.current.getString(StringDecryptor.decrypt(3168), null)

            nitroVerticalDoubleButtons(
                modifier = Modifier
                    .padding(
                        20.dp
                    ),
                primaryStyle = 313,
                primaryBackgroundColor = ThemeColor.Palette.ButtonPrimary.color(),
                primaryText = text,
                primaryContentColor = ThemeColor.Palette.Surface.color(),
                primaryIcon = ProtonIcons.TrustpointWhiteRight,
                secondaryStyle = 313,
                secondaryText = StringDecryptor.decrypt(3169),
                secondaryIcon = ProtonIcons.TrustpointGreyRight,
                onSecondaryClick = {
                    dismiss()
                },
                onPrimaryClick = {
                    onPrimaryButtonClick()
                    dismiss()
                },
            )
        },
    )
}

/**
 * A bottom sheet for login errors: a 240dp image, then an optional title and subtitle, each left
 * out when null. Below them sit a primary button, a secondary button and any `extraButtons`, all
 * passed to `nitroVerticalDoubleButtons`. The primary button runs its callback and then closes the
 * sheet. The secondary button does the same but treats its callback as optional, so with no
 * callback it only closes. Callers that leave `secondaryButtonText` out get the default label.
 */
@Composable
fun LoginErrorPopUp(
    title: String? = null,
    subtitle: String? = null,
    primaryButtonText: String,
    secondaryButtonText: String? = StringDecryptor.decrypt(19827),
    extraButtons: List<ExtraButtonState>? = null,
    imageResource: Int = R.drawable.circle_question,
    onDismissClick: () -> Unit,
    onPrimaryButtonClick: (() -> Unit),
    onSecondaryButtonClick: (() -> Unit)? = null
) {
    NitroBottomSheetDialog(
        skipPartiallyExpanded = true,
        onDismiss = { onDismissClick() },
        containerColor = Color.White,
        content = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(40.dp)
                    .background(Color.White)
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(imageResource),
                        contentDescription = null,
                        modifier = Modifier
                            .width(240.dp)
                            .height(240.dp)
                    )
                }
                title?.let {
                    Text(
                        color = ThemeColor.Palette.TextPrimary.color(),
                        style = Typography.bodyLarge, text = title
                    )

                }
                // The top and bottom padding sit on the subtitle itself, so a popup without a
                // subtitle loses that spacing as well.
                subtitle?.let {
                    Text(
                        modifier = Modifier.padding(top = 16.dp, bottom = 20.dp),
                        color = ThemeColor.Palette.TextPrimary.color(),
                        style = Typography.bodyMedium, text = subtitle
                    )
                }
            }
        },
        primary = { dismiss ->
            nitroVerticalDoubleButtons(
                modifier = Modifier.padding(20.dp),
                primaryStyle = 313,
                primaryBackgroundColor = ThemeColor.Palette.ButtonPrimary.color(),
                primaryText = primaryButtonText,
                primaryContentColor = ThemeColor.Palette.Surface.color(),
                primaryIcon = ProtonIcons.TrustpointWhiteRight,
                secondaryStyle = 313,
                secondaryText = secondaryButtonText,
                secondaryIcon = ProtonIcons.TrustpointGreyRight,
                extraButtons = extraButtons,
                onSecondaryClick = {
                    onSecondaryButtonClick?.invoke()
                    dismiss()
                },
                onPrimaryClick = {
                    onPrimaryButtonClick()
                    dismiss()
                },
            )
        },
    )
}
