/*
 * Runs the onboarding step where the user picks a six-character passcode and types it again.
 * PasscodeScreen marks the step active and collects the view model's passcode tracking state. It
 * renders OnBoardingPasscodeMiddleContentSection, which checks both fields and, once they agree,
 * writes them into the view model and calls submitPasscode. The tracking state that results comes
 * back through recomposition: Complete is reset to Continue and then leads to navigation or setup
 * completion, while Input raises the general error pop-up, whose retry resets the state. The
 * content section switches the bottom button on or off each time it composes.
 */
package com.sc.feature_authentication.ui.onboarding.passcode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.sc.core_config.LocalStringResolver
import com.sc.core_utils.StringUtils2
import com.sc.feature_authentication.ui.onboarding.OnboardingOutcome
import com.sc.feature_authentication.ui.onboarding.OnBoardingJourneyScreens
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnboardingTracking
import com.sc.feature_authentication.ui.onboarding.notification.CheckDeviceNotificationPermission
import com.sc.feature_authentication.ui.onboarding.OnBoardingAPIGeneralErrorPopUp
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.input.PasscodeField

import colors.ColorPalette.ThemeColorsHolder

import app.shell.NotificationInboxManager

import org.koin.androidx.compose.get

import strings.StringLookup

import app.theme3.Typography

@Composable
fun PasscodeScreen(
    updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    navController: NavController,
    onBoardingViewModel: OnBoardingViewModel,
    enableBottomButton: (Boolean) -> Unit,
) {
    // Keyed on Unit, this effect runs once when the screen enters composition, so the button
    // starts disabled and PASSCODE is reported Active on first display only, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        enableBottomButton(false)
        updateStates(OnBoardingJourneyScreens.PASSCODE, OnboardingOutcome.Open)
    }

    // collectAsState recomposes this function whenever passcodeState changes, which is how the
    // branch below reacts to the outcome of submitPasscode.
    val passcodeState = onBoardingViewModel.passcodeState.collectAsState()

    // Error handling
    var showError by remember { mutableStateOf(false) }

    // Resolved through Koin's get(); the settings flow is read as false until its first emission,
    // and both callbacks passed to the permission check do nothing.
    val notificationInboxManager: NotificationInboxManager = get()

    // Device notification permission
    CheckDeviceNotificationPermission(
        notificationInboxManager.getSettingsFlow().collectAsState(initial = false).value,
        notificationInboxManager,
        { },
        { },
    )

    // The submit lambda stores both entries on the view model before calling submitPasscode, so
    // that call runs after the pair just typed has been set.
    OnBoardingPasscodeMiddleContentSection(
        onBoardingViewModel = onBoardingViewModel,
        passcodeState = passcodeState.value,
        enableBottomButton = enableBottomButton,
        submitPasscode = { passcode: String, passcodeRepeat: String ->
            onBoardingViewModel.passcode.value = passcode

            onBoardingViewModel.confirmPasscode.value = passcodeRepeat

            onBoardingViewModel.submitPasscode()
        },
    )

    val value = passcodeState.value
    // Complete is acted on once: the state is immediately set back to Continue, so the
    // recomposition it triggers falls into the Continue branch instead of navigating or completing
    // setup a second time.
    if (value is OnboardingTracking.Complete) {

        onBoardingViewModel.passcodeState.value = OnboardingTracking.Continue
        // navigateAfterPasscode takes priority. Otherwise setup is completed only when the current
        // user's userReference has content according to StringUtils2.hasContent. If neither holds,
        // only the reset to Continue happens.
        if (onBoardingViewModel.navigateAfterPasscode) {
            navController.navigate(StringLookup.lookup(37499))
        } else if (StringUtils2.hasContent(onBoardingViewModel.sessionManager.currentUser().userReference)) {
            onBoardingViewModel.completePasscodeSetup()
        }
    } else if (value is OnboardingTracking.Input) {

        // showError lives in remember and stays true across recompositions; while the state stays
        // Input, every recomposition sets it again, so only the retry action below can clear it.
        showError = true

    } else if (value is OnboardingTracking.Continue)
        Unit
    else if (value is OnboardingTracking.Skip) {

    }

    //Error Handling
    if (showError)
        // Retry must reset both the tracking state and the flag. If only showError were cleared,
        // the state would still be Input and the branch above would raise the pop-up again on the
        // next recomposition.
        OnBoardingAPIGeneralErrorPopUp(
            onBoardingViewModel = onBoardingViewModel,
            onPrimaryButtonAction = {
                onBoardingViewModel.passcodeState.value = OnboardingTracking.Continue
                showError = false
            },
        )
}

/**
 * Holds the two entered values and their error flags as local remembered state. Only the confirm
 * field's change handler submits, so editing the first field after the second is full never
 * triggers a submission by itself.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OnBoardingPasscodeMiddleContentSection(
    onBoardingViewModel: OnBoardingViewModel,
    passcodeState: OnboardingTracking,
    enableBottomButton: (Boolean) -> Unit,
    submitPasscode: (String, String) -> Unit,
) {
    // Request focus on passcode input
    val focusRequester = remember { FocusRequester() }

    // Both values start from the same lookup, so they compare equal at first; the enable check at
    // the bottom also needs confirmPin to be non-empty.
    var setPin by remember { mutableStateOf(StringLookup.lookup(37486)) }
    var confirmPin by remember { mutableStateOf(StringLookup.lookup(37486)) }

    // Error handling
    var setPinHasError by remember { mutableStateOf(false) }
    var confirmPinHasError by remember { mutableStateOf(false) }
    val changePasscodeErrorPopUp = remember { mutableStateOf(false) }

    // Keyboard controller
    val keyboardController = LocalSoftwareKeyboardController.current

    // The shared focusRequester is handed to the first field while setPin has a length other than
    // 6, and to the confirm field once it reaches 6. Recomposition moves it from one to the other.
    Column(
        modifier = Modifier.fillMaxWidth(),
        content = {

            // Title
            Text(
                text = LocalStringResolver.current.resolve(StringLookup.lookup(37487), null),
                color = ThemeColorsHolder.BrandBlue.color(),
                style = Typography.pageTitle.copy(fontSize = 30.sp, lineHeight = 40.sp),
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Subtitle
            Text(
                text = LocalStringResolver.current.resolve(StringLookup.lookup(37488), null),
                color = ThemeColorsHolder.BrandBlue.color(),
                style = Typography.bodyLarge.copy(lineHeight = 21.sp),
            )

            Spacer(modifier = Modifier.height(50.dp))

            // Passcode field(s)
            Column(
                modifier = Modifier.padding(vertical = 0.dp),
                content = {
                    PasscodeField(
                        LocalStringResolver.current.resolve(StringLookup.lookup(37489), null),
                        LocalStringResolver.current.resolve(StringLookup.lookup(37490), null),
                        if (setPin.length != 6) focusRequester else null,
                        passcodeState != OnboardingTracking.Complete,
                        { passcode: String ->
                            setPin = passcode
                            val firstPatternMatched = Regex(StringLookup.lookup(35823)).containsMatchIn(passcode)
                            val secondPatternMatched = Regex(StringLookup.lookup(35824)).containsMatchIn(passcode)
                            // The double negation reduces to first || second: the error is set
                            // when either pattern matches anywhere in the passcode. If only the
                            // second matches, this gives !(!false && !true) = !(true && false) =
                            // true.
                            setPinHasError = !(!firstPatternMatched && !secondPatternMatched)
                        },
                        setPinHasError,
                    )

                    //Passcode Error Display
                    if (setPinHasError) {
                        // Shown under the first field only while setPinHasError is true. It is
                        // recomputed on every change to that field.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                            content = {

                                ProtonIcon(
                                    icon = ProtonIcons.Info,
                                    color = ThemeColorsHolder.Red50,
                                    width = 16.dp,
                                    height = 16.dp,
                                )

                                Text(
                                    text = LocalStringResolver.current.resolve(StringLookup.lookup(37491), null),
                                    modifier = Modifier.padding(start = 6.dp, end = 6.dp, bottom = 6.dp),
                                    color = ThemeColorsHolder.Red50.color(),
                                    textAlign = TextAlign.Left,
                                    style = Typography.bodySmall,
                                )
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(30.dp))

                    // Confirm passcode field; it takes focus only once the first passcode has six characters
                    PasscodeField(
                        title = LocalStringResolver.current.resolve(StringLookup.lookup(37492), null),
                        focusRequest = if (setPin.length != 6) null else focusRequester,
                        submitPasscode = { passcode: String ->
                            confirmPin = passcode
                            confirmPinHasError = passcode != setPin && passcode.length == 6

                            if (!setPinHasError && !confirmPinHasError && setPin.length == 6 && confirmPin.length == 6) {
                                // Submission needs both values to be six characters, no pattern
                                // error on the first, and a match. With setPin "123456", typing
                                // "12345" raises no error and submits nothing. Typing "123457"
                                // flags a mismatch. Typing "123456" hides the keyboard and
                                // submits.
                                keyboardController?.hide()
                                submitPasscode(
                                    setPin,
                                    confirmPin,
                                )
                            }
                        },
                        hasError = confirmPinHasError,
                    )

                    //Passcode Repeat Error Display
                    if (confirmPinHasError) {
                        // Shown only when the confirm value is six characters long and differs
                        // from setPin, so partial input never shows this message.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                            content = {

                                ProtonIcon(
                                    icon = ProtonIcons.Info,
                                    color = ThemeColorsHolder.Red50,
                                    width = 16.dp,
                                    height = 16.dp,
                                )

                                Text(
                                    text = LocalStringResolver.current.resolve(StringLookup.lookup(37493), null),
                                    modifier = Modifier.padding(start = 6.dp, end = 6.dp, bottom = 6.dp),
                                    color = ThemeColorsHolder.Red50.color(),
                                    textAlign = TextAlign.Left,
                                    style = Typography.bodySmall,
                                )
                            }
                        )
                    }
                }
            )

            // Submit active
            if (setPin == confirmPin && confirmPin.length > 0 && !setPinHasError && !confirmPinHasError) {
                // This runs each time the column composes, so the button follows the latest
                // values. It is enabled only when both values are equal, the confirm value is
                // non-empty and neither error flag is set.
                enableBottomButton(true)
            } else
                enableBottomButton(false)
        }
    )
}
