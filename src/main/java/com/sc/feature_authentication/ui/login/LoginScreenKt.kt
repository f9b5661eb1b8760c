/*
 * Builds the authentication navigation graph in Jetpack Compose and offers a helper that makes
 * error dialogs. AuthNavigation gives its nav controller to the LoginViewModel and waits for the
 * model's initial route. Only then does it build an AnimatedNavHost whose destinations cover
 * language choice, intro slides, welcome, login and two web views. Every destination reads state
 * held on the one shared model, such as login state, loading flags and 2FA states, and calls back
 * into it. The slide direction of each transition depends on which route is being entered or left.
 */
package com.sc.feature_authentication.ui.login

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.android.exoplayer2.ExoPlayer
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.feature_authentication.ui.languageSelector.LanguageSelectorScreen
import com.sc.feature_authentication.ui.login.handler.LoginSignal
import com.sc.feature_authentication.ui.login.state.Check2FAStatus
import com.sc.feature_authentication.ui.login.state.LoginState
import com.sc.feature_authentication.ui.softLanding.IntroSliderScreen
import com.sc.feature_authentication.ui.softLanding.NTALandingScreen
import com.sc.feature_authentication.ui.welcome.WelcomeScreen
import com.sc.feature_authentication.utils.ComposableLifeCycle
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.Alternative2FAScreen
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FAStatusScreens
import com.sc.feature_webview.ui.commonweb.CommonWebViewScreen
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_utils.BackPressHandler
import crypto.StringLookup
import dialog.DialogConfig
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import registration.registrationTarget
import app.theme.ThemeColor
import unnamed.OperationAnalyticsID
import unnamed.trackEvent

/** Animated navigation host for authentication flow. */
@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class)
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun AuthNavigation(
    model: LoginViewModel,
    fragment: Fragment,
    exoPlayer: ExoPlayer?,
) {
    val navController = rememberAnimatedNavController()
    // Stored on the model so the model's own navigation calls act on this same graph.
    model.navController = navController

    DisposableEffect(navController) {
        navController.addOnDestinationChangedListener(model.destinationChangedListener)
        onDispose { navController.removeOnDestinationChangedListener(model.destinationChangedListener) }
    }

    // initialRoute is a flow that starts as null here, so the graph waits until a real route is
    // emitted.
    val initialRoute by model.initialRoute.collectAsState(initial = null)
    // Starts as false until the LiveData emits, so the login back action treats an unknown state
    // as a user who has not logged in before.
    val isUserLoggedInBefore = model.isUserLoggedInBefore.observeAsState(false)
    val standardAnalytics: StandardAnalytics = get()

    // A null or empty route composes nothing, and this check is what keeps the !! on the route
    // below from throwing.
    if (!initialRoute.isNullOrEmpty()) {
        // Passes each destination change of this graph to BackStackListener.
        DisposableEffect(navController) {
            navController.addOnDestinationChangedListener(BackStackListener)
            onDispose { navController.removeOnDestinationChangedListener(BackStackListener) }
        }
        AnimatedNavHost(
            navController,
            initialRoute!!,
            Modifier.background(ThemeColor.ResourceColor.BlackRes.composeColor(), RectangleShape)
        ) {
            composable(Routes.LanguageSelector.route) {
                LanguageSelectorScreen(navController, model)
            }
            composable(Routes.IntroSlides.route) {
                // The personal unified onboarding flag (its first step) chooses between the NTA
                // landing and the plain slider, and a null featuresDiff counts as disabled.
                if (model.settingsRepository.featuresDiff?.personalUnifiedOnBoarding?.firstStep == true) {
                    NTALandingScreen(
                        exoPlayer,
                        model,
                        navController,
                        {
                            // Navigates only while the given lifecycle is RESUMED, so a click that
                            // arrives during a transition or after the screen has left the
                            // foreground does nothing.
                            if (it.lifecycle.currentState == Lifecycle.State.RESUMED) {
                                navController.navigate(Routes.Login.route)
                            }
                        },
                        { model.navigationActions.goToOnBoardingScreen(StringLookup.lookup(49567)) },
                        { model.gotoFAQ(true) }
                    )
                } else {
                    // On the slider path, secure storage is wiped and the first-open marker is
                    // written each time this destination composes, before the slider is shown.
                    model.viewModelScope.launch { model.deleteSecureStorageAllItems() }
                    model.writeAppOpenedFirstTime()
                    IntroSliderScreen(navController, model)
                }
            }
            // Welcome slides in leftward and out rightward unless the other end of the transition
            // is Welcome itself, and returning to it by a pop always slides right.
            composable(
                Routes.Welcome.route,
                enterTransition = {
                    if (initialState.destination.route != Routes.Welcome.route) {
                        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
                    } else {
                        null
                    }
                },
                exitTransition = {
                    if (targetState.destination.route != Routes.Welcome.route) {
                        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
                    } else {
                        null
                    }
                },
                popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) }
            ) {
                // Back from Welcome finishes the hosting activity, so Welcome acts as the root of
                // the flow.
                WelcomeScreen(
                    model,
                    navController,
                    fragment,
                    onGotoLoginClick = {
                        trackEvent(OperationAnalyticsID.PreLoginButton)
                        if (it.lifecycle.currentState == Lifecycle.State.RESUMED) {
                            navController.navigate(Routes.Login.route)
                        }
                    },
                    onHelpAndAboutClick = { model.gotoFAQ(true) },
                    onBackPressed = { fragment.activity?.finish() }
                )
            }

            // Leaving Login toward Welcome slides right and toward any other route slides left,
            // with no animation when the target is Login itself. A pop back into Login fades in
            // from 0.7 alpha.
            composable(
                Routes.Login.route,
                enterTransition = {
                    if (initialState.destination.route != Routes.Login.route) {
                        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)
                    } else {
                        null
                    }
                },
                exitTransition = {
                    // The fade is built but not used.
                    fadeOut(targetAlpha = 0.7f)
                    val targetRoute = targetState.destination.route
                    if (targetRoute != Routes.Login.route) {
                        if (targetRoute == Routes.Welcome.route) {
                            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
                        } else {
                            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
                        }
                    } else {
                        null
                    }
                },
                popEnterTransition = { fadeIn(initialAlpha = 0.7f) },
                popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) }
            ) {
                // Shared by the system back handler and the screen's own back control. If Login
                // was the start route, a returning user (isUserLoggedInBefore true) closes the
                // activity. Otherwise Welcome opens and the inclusive popUpTo drops Login, so back
                // from Welcome does not return here. If Login was reached from another route, back
                // simply pops.
                val backAction: () -> Unit = {
                    trackEvent(OperationAnalyticsID.LoginScreenGoBack)
                    model.performLoginAction()
                    if (initialRoute == Routes.Login.route) {
                        if (isUserLoggedInBefore.value == true) {
                            fragment.activity?.finish()
                        } else {
                            navController.navigate(Routes.Welcome.route) {
                                popUpTo(Routes.Login.route) { inclusive = true }
                            }
                        }
                    } else {
                        navController.popBackStack()
                    }
                }
                BackHandler(true, backAction)
                // On every ON_START, the analytics screen-event list is swapped for a new empty
                // one before the login screen is logged, so each return to the foreground logs it
                // again.
                ComposableLifeCycle(onEvent = { _, event ->
                    if (event == Lifecycle.Event.ON_START) {
                        standardAnalytics.sentKeys = ArrayList()
                        standardAnalytics.trackScreen(AppKey.loginFragment.value)
                    }
                })
                LoginScreenInner(
                    model,
                    fragment,
                    onResetPasswordClick = {
                        if (model.loginState.value != LoginState.InvalidCredentialsError) {
                            trackEvent(OperationAnalyticsID.ForgotBtn)
                        }
                        model.navigateToResetPassword(navController)
                    },
                    onGoToRegisterClick = {
                        trackEvent(OperationAnalyticsID.RegisterClickInAppEvent)
                        trackEvent(OperationAnalyticsID.OpenOrRegisterRegisterMobileBanking)
                        navController.navigate(registrationTarget(model.settingsRepository))
                    },
                    onHelpAndAboutClick = {
                        trackEvent(OperationAnalyticsID.HelpAndAboutIcon)
                        model.gotoFAQ(false)
                    },
                    onBackPressed = backAction,
                    onLanguageChangeClick = { model.changeLanguage(Routes.Login, navController) }
                )
                // These overlays are driven by the model's 2FA state holders. In
                // Alternative2FAScreen, the first callback sends ST_SECOND to the model and the
                // second opens reset password.
                Check2FAStatus(model)
                MobileKey2FAStatusScreens(model.mobileKey2FAViewModel)
                Alternative2FAScreen(
                    model.alternative2FAViewModel,
                    onSuccess = { model.handleSignal(LoginSignal.ST_SECOND) },
                    onResetAccount = { model.navigateToResetPassword(navController) }
                )
                // While loading, the spinner is shown and a back handler that does nothing is
                // registered next to backAction.
                if (model.isLoading.collectAsStateWithLifecycle().value) {
                    TrustmarkSpinner()
                    BackPressHandler(onBackPressed = {})
                }
            }
            // Reset password slides up over the current screen and slides down on exit or pop,
            // loading forgotPasswordUrl from the app config in a web view.
            composable(
                Routes.ResetPassword.route,
                enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up) },
                exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down) },
                popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down) }
            ) {
                CommonWebViewScreen(
                    StringLookup.lookup(39318),
                    model.settingsRepository.primaryUrl.forgotPasswordUrl,
                    true,
                    onBack = { navController.popBackStack() }
                )
            }
            // Registration uses the default transitions and loads registrationUrl, and its back
            // action pops to the previous entry.
            composable(Routes.Registration.route) {
                CommonWebViewScreen(
                    StringLookup.lookup(39348),
                    model.settingsRepository.primaryUrl.registrationUrl,
                    true,
                    onBack = { navController.popBackStack() }
                )
            }
        }
    }
}

/**
 * Wraps a message in an error-mode dialog with the XCircle icon and a looked-up title, and list is
 * passed as the dialog's button labels.
 */
fun buildErrorDialog(msg: String, list: List<String>): DialogConfig =
    DialogConfig(
        StringLookup.lookup(5180),
        msg,
        icon = ProtonIcons.XCircle,
        dialogMode = DialogMode.Error,
        btnList = list
    )
