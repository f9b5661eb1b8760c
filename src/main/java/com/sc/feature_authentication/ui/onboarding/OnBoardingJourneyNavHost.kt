/*
 * The onboarding journey's nav host inside OnBoardingMainScreen's body: one destination per
 * OnBoardingJourneyScreens route, opening on LANDING. The landing draws its content section and
 * reports each screen it moves to through onScreenChanged, with the bottom bar's height (105, or
 * 160 when a secondary button shows, as ScreenStateListener sizes it); the create-credential,
 * contact, passcode, biometric and hard-stop routes draw CreateLoginCredentialContent,
 * OnBoardingContactContent, PasscodeScreen, EnableBiometricScreen and EtcHardStopScreen the same way, the
 * NOTIFICATION route EnablePushNotificationContent, the ETC route EtcTaskOverviewScreen, the
 * SMARTIDCARDTIPS route SmartIdCardTipsScreen, the CAMERA route CameraDisabledScreen (as
 * OnBoardingMainScreenKt's host draws it) and the LOGIN route UOBLoginScreen (with type as its entry
 * type); the other routes draw nothing yet. bodyKey, onLinkClicked and onScrolledToBottom are taken
 * for the screens that use them; none of the drawn ones does.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.sc.feature_authentication.ui.onboarding.biometric.EnableBiometricScreen
import com.sc.feature_authentication.ui.onboarding.camera.CameraDisabledScreen
import com.sc.feature_authentication.ui.onboarding.contact.OnBoardingContactContent
import com.sc.feature_authentication.ui.onboarding.create_credential.CreateLoginCredentialContent
import com.sc.feature_authentication.ui.onboarding.etc.EtcHardStopScreen
import com.sc.feature_authentication.ui.onboarding.etc.EtcTaskOverviewScreen
import com.sc.feature_authentication.ui.onboarding.landing.OnBoardingLandingContentSection
import com.sc.feature_authentication.ui.onboarding.login.UOBLoginScreen
import com.sc.feature_authentication.ui.onboarding.notification.EnablePushNotificationContent
import com.sc.feature_authentication.ui.onboarding.passcode.PasscodeScreen
import com.sc.feature_authentication.ui.onboarding.smart_id_card.SmartIdCardTipsScreen
import com.sc.ui_utils.extensions.animationComposable

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun OnBoardingJourneyNavHost(
    navController: NavHostController,
    model: OnBoardingViewModel,
    fragment: Fragment,
    type: String,
    bodyKey: String,
    onScreenChanged: (OnBoardingJourneyScreens, Int) -> Unit,
    onLinkClicked: (String) -> Unit,
    onCheckBoxChanged: (Boolean) -> Unit,
    onScrolledToBottom: (Boolean) -> Unit
) {
    AnimatedNavHost(
        navController = navController,
        startDestination = OnBoardingJourneyScreens.LANDING.route,
    ) {
        OnBoardingJourneyScreens.values().forEach { screen ->
            animationComposable(screen.route) {
                if (screen == OnBoardingJourneyScreens.LANDING) {
                    OnBoardingLandingContentSection(
                        onBoardingViewModel = model,
                        fragment = fragment,
                        navController = navController,
                        updateStates = { next, _ ->
                            onScreenChanged(next, if (next.secondaryButtonText.isBlank()) 105 else 160)
                        },
                        setSpacerHeight = { },
                        enableBottomButton = onCheckBoxChanged
                    )
                } else if (screen == OnBoardingJourneyScreens.PASSCODE) {
                    PasscodeScreen(
                        updateStates = { next, _ ->
                            onScreenChanged(next, if (next.secondaryButtonText.isBlank()) 105 else 160)
                        },
                        navController = navController,
                        onBoardingViewModel = model,
                        enableBottomButton = onCheckBoxChanged
                    )
                } else if (screen == OnBoardingJourneyScreens.NOTIFICATION) {
                    EnablePushNotificationContent(
                        onBoardingViewModel = model,
                        navController = navController,
                        updateStates = { next, _ ->
                            onScreenChanged(next, if (next.secondaryButtonText.isBlank()) 105 else 160)
                        },
                        enableBottomButton = onCheckBoxChanged
                    )
                } else if (screen == OnBoardingJourneyScreens.ETC) {
                    EtcTaskOverviewScreen(
                        onBoardingViewModel = model,
                        navController = navController,
                        updateStates = { next, _ ->
                            onScreenChanged(next, if (next.secondaryButtonText.isBlank()) 105 else 160)
                        },
                        enableBottomButton = onCheckBoxChanged
                    )
                } else if (screen == OnBoardingJourneyScreens.HARDSTOP) {
                    EtcHardStopScreen(
                        model = model,
                        updateStates = { next, _ ->
                            onScreenChanged(next, if (next.secondaryButtonText.isBlank()) 105 else 160)
                        },
                        enableBottomButton = onCheckBoxChanged
                    )
                } else if (screen == OnBoardingJourneyScreens.CREATE_CREDENTIAL) {
                    CreateLoginCredentialContent(
                        scrollState = rememberScrollState(),
                        onBoardingViewModel = model,
                        navController = navController,
                        updateStates = { next, _ ->
                            onScreenChanged(next, if (next.secondaryButtonText.isBlank()) 105 else 160)
                        },
                        enableBottomButton = onCheckBoxChanged
                    )
                } else if (screen == OnBoardingJourneyScreens.CONTACT) {
                    OnBoardingContactContent(
                        scrollState = rememberScrollState(),
                        onBoardingViewModel = model,
                        navController = navController,
                        updateStates = { next, _ ->
                            onScreenChanged(next, if (next.secondaryButtonText.isBlank()) 105 else 160)
                        },
                        enableBottomButton = onCheckBoxChanged
                    )
                } else if (screen == OnBoardingJourneyScreens.SMARTIDCARDTIPS) {
                    SmartIdCardTipsScreen(
                        scrollState = rememberScrollState(),
                        onBoardingViewModel = model,
                        navController = navController,
                        updateStates = { next, _ ->
                            onScreenChanged(next, if (next.secondaryButtonText.isBlank()) 105 else 160)
                        },
                        setSpacerHeight = { },
                        enableBottomButton = onCheckBoxChanged
                    )
                } else if (screen == OnBoardingJourneyScreens.CAMERA) {
                    CameraDisabledScreen(
                        onBoardingViewModel = model,
                        updateStates = { next, _ ->
                            onScreenChanged(next, if (next.secondaryButtonText.isBlank()) 105 else 160)
                        },
                        enableBottomButton = onCheckBoxChanged
                    )
                } else if (screen == OnBoardingJourneyScreens.LOGIN) {
                    UOBLoginScreen(
                        scrollState = rememberScrollState(),
                        onBoardingViewModel = model,
                        navController = navController,
                        entryType = type,
                        fragment = fragment,
                        updateStates = { next, _ ->
                            onScreenChanged(next, if (next.secondaryButtonText.isBlank()) 105 else 160)
                        },
                        enableBottomButton = onCheckBoxChanged
                    )
                } else if (screen == OnBoardingJourneyScreens.BIOMETRIC) {
                    EnableBiometricScreen(
                        controller = navController,
                        fragment = fragment,
                        model = model,
                        updateStates = { next, _ ->
                            onScreenChanged(next, if (next.secondaryButtonText.isBlank()) 105 else 160)
                        },
                        enableBottomButton = onCheckBoxChanged
                    )
                }
            }
        }
    }
}
