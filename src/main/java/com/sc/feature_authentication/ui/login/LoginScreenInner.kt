/*
 * Builds the login screen in Compose, connecting a LoginViewModel's flows, LiveData and events to
 * a Scaffold. The Scaffold holds a top bar, a scrolling login form and a bottom bar with an
 * importance-notice banner and an offline PIN link, and maintenance and notice dialogs sit beside
 * it. Each composition first reads view-model and remote-config state, then measures space: the
 * form and bottom-bar pieces write their pixel heights into two remembered state maps, and their
 * sums plus the keyboard inset decide how tall the top bar and logo may be. Because those maps are
 * snapshot state, a changed measurement recomposes the screen and re-runs the sizing. User actions
 * flow back by writing view-model state or calling its methods.
 */
package com.sc.feature_authentication.ui.login

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import colors.ProtonColors
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_config.domain.entities.CustomerRegistrationFlowProperties
import com.sc.core_logger.Logger
import com.sc.feature_authentication.ui.login.offlinePin.GenerateOfflinePinLink
import com.sc.feature_authentication.ui.login.state.CheckLoginStatus
import com.sc.feature_authentication.ui.login.topBar.LoginTopBar
import com.sc.feature_authentication.utils.ComposableLifeCycle
import com.sc.ui.proton.util.clickOutsideClearFocus
import dimens.pxToDp
import eqwhbtf.an_2
import org.koin.androidx.compose.get
import org.koin.core.qualifier.named
import remoteconfig.RemoteConfigRepository
import app.config4.DefaultConfig

/**
 * The theme and registration properties default to Koin lookups made at call time, and the theme
 * must resolve to non-null or the assertion further down throws. Callers supply the navigation
 * callbacks, viewModel state drives the rest, and fragment is passed on to the biometric check, to
 * login-status handling and to finishing the activity.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@ExperimentalFoundationApi
@Composable
fun LoginScreenInner(
    viewModel: LoginViewModel,
    fragment: Fragment,
    customerRegistrationFlowProperties: CustomerRegistrationFlowProperties? =
        get<CustomerRegistrationFlowProperties>(named(an_2.a(10553))),
    onResetPasswordClick: () -> Unit,
    onGoToRegisterClick: () -> Unit,
    onHelpAndAboutClick: () -> Unit,
    onBackPressed: () -> Unit,
    onLanguageChangeClick: () -> Unit,
    loginScreenTheme: DefaultConfig? = get<DefaultConfig>()
) {

    val isRegisterBiometricAfterLogin by viewModel.isBiometricSetupInProgress.collectAsState()

    val isScreenClickEventLocked = viewModel.isAuthStateLoading.collectAsStateWithLifecycle()

    val isLoginWithAnotherUsername = viewModel.isSignedOut.collectAsState()

    // Declared var because a saved-login reset below forces it to false for the rest of this
    // composition, even while the collected nickname is still non-empty.
    var isShowSavedNickname = !viewModel.savedNickNameState.collectAsStateWithLifecycle().value.isNullOrEmpty()

    val remoteConfigRepository = get<RemoteConfigRepository>()
    // This one flag both shows the banner in the bottom bar and decides whether the notice title
    // and message are read from remote config.
    val isAppImportanceNoticeEnabled by remoteConfigRepository.isAppImportanceNoticeEnabled().collectAsState(false)
    val isMaintenanceDialogDisabled = remoteConfigRepository.isMaintenanceDialogDisabled().collectAsState(false)

    // Shared default for the nickname after a reset and for notice texts that are missing from
    // remote config.
    val fallbackText = an_2.a(10554)

    // a reset of the saved login clears the form and hides the saved nickname
    if (viewModel.isSessionReset.collectAsState().value) {
        Logger.info(an_2.a(10555))
        // Clearing the flag during composition makes the reset run once per request; if it stayed
        // true, every recomposition would wipe the form again.
        viewModel.isSessionReset.value = false
        viewModel.savedNickNameState.value = fallbackText
        viewModel.resetInput()
        isShowSavedNickname = false
    }

    /** Read current config **/
    val cfg = LocalConfiguration.current
    val fontScale = cfg.fontScale
    val width = cfg.screenWidthDp
    val height = cfg.screenHeightDp.dp
    // Kotlin binds && before ||, so a display is small when it is narrower than 400dp, or exactly
    // 400dp with enlarged fonts: 360dp is small at any scale, 400dp at scale 1.3 is small, and
    // 411dp at scale 1.3 is not.
    val smallDisplay = fontScale > 1 && width == 400 || width < 400

    val windowInsets = LocalWindowInsets.current
    val isImeVisible = windowInsets.ime.isVisible
    val isImeAnimationInProgress = windowInsets.ime.animationInProgress
    val focusManager = LocalFocusManager.current
    val imePadding = rememberInsetsPaddingValues(
        insets = windowInsets.ime,
        applyStart = true,
        applyTop = false,
        applyEnd = true,
        applyBottom = true
    )
    // Starts as the keyboard inset in dp; the branches below may replace it with the bottom bar
    // height or with a stored keyboard height.
    var bottomInset = imePadding.calculateTopPadding() + imePadding.calculateBottomPadding()

    // Keyed by piece index and handed to LoginForm to hold pixel heights, so the sum is the form's
    // total height. Because it is snapshot state, a new entry or a changed value triggers
    // recomposition and the sum is recomputed.
    val contentHeightPair = remember { mutableStateMapOf<Int, Int>() }
    var contentHeight = 0
    for (entry in contentHeightPair) {
        contentHeight += entry.value
    }

    // Key 0 holds the importance banner's height and key 1 the offline PIN link's height, both in
    // pixels, written from onGloballyPositioned callbacks in the bottom bar.
    val bottomHeightPair = remember { mutableStateMapOf<Int, Int>() }
    var bottomHeight = 0
    for (entry in bottomHeightPair) {
        bottomHeight += entry.value
    }

    // Remembered so the last settled keyboard height survives the recompositions that happen while
    // the keyboard animates.
    val lastImeHeight = remember { mutableStateOf(0.dp) }

    Logger.info(an_2.a(10556) + isImeVisible + an_2.a(10557) + isImeAnimationInProgress + an_2.a(10558))

    // With the keyboard closed and still, the space reserved at the bottom is the bottom bar
    // itself, converted from pixels.
    if (!isImeVisible && !isImeAnimationInProgress) {
        // keyboard closed: leave room for the bottom bar
        bottomInset = pxToDp(bottomHeight)
    } else {
        // Only a fully shown, settled keyboard updates the stored height, so values from
        // mid-animation are never saved.
        if (isImeVisible && !isImeAnimationInProgress) {
            Logger.info(an_2.a(10559) + bottomInset)
            lastImeHeight.value = bottomInset
        }
        if (isImeVisible && isImeAnimationInProgress) {
            // while the keyboard animates, keep the last settled height
            Logger.info(an_2.a(10560) + lastImeHeight)
            // Reusing the stored value while the keyboard opens keeps availableHeight, and so the
            // top bar, from jumping every frame. While the keyboard is hidden but still animating,
            // the live inset is kept instead.
            bottomInset = lastImeHeight.value
        } else {
            Logger.info(an_2.a(10561) + bottomInset)
        }
    }

    // Space left for the top bar once the form's height and the bottom reservation are taken from
    // the screen height.
    val availableHeight = height - pxToDp(contentHeight) - bottomInset
    val minTopBarHeight = 38.dp
    val maxTopBarHeight = 80.dp
    val minLogoSize = 49.dp
    val maxLogoSize = 65.dp
    val logoSize = remember { mutableStateOf(maxLogoSize) }
    val topBarHeight: Dp

    // shrink the top bar and the logo when little height is left
    when {
        availableHeight <= minTopBarHeight -> {
            logoSize.value = minLogoSize
            topBarHeight = minTopBarHeight
        }
        // For example, with 60dp available, half is (60 - 38) / 2 = 11dp, the logo becomes 49 + 11
        // = 60dp and the top bar 60 - 11 = 49dp. At 38dp or less both sit at their minimums, and
        // above 80dp both sit at their maximums.
        availableHeight > minTopBarHeight && availableHeight <= maxTopBarHeight -> {
            val half = (availableHeight - minTopBarHeight) / 2
            logoSize.value = minLogoSize + half
            topBarHeight = availableHeight - half
        }
        else -> {
            logoSize.value = maxLogoSize
            topBarHeight = maxTopBarHeight
        }
    }

    var msgTitle = fallbackText
    var msgMessage = fallbackText
    // Title and message are looked up by key in the remote-config map, and each falls back to
    // fallbackText when its key is absent. With the notice disabled, both keep the fallback.
    if (isAppImportanceNoticeEnabled) {
        val messages = remoteConfigRepository.getImportanceNoticeMessages()
        msgTitle = messages[an_2.a(10562)] ?: fallbackText
        msgMessage = messages[an_2.a(10563)] ?: fallbackText
    }

    Logger.info(
        an_2.a(10564) + smallDisplay + an_2.a(10565) + width + an_2.a(10566) + height + an_2.a(10567) + logoSize +
            an_2.a(10568) + pxToDp(contentHeight) + an_2.a(10569) + bottomInset + an_2.a(10570) + availableHeight +
            an_2.a(10571) + topBarHeight
    )

    // Keyed on Unit, this runs once when the screen enters composition. The request flag is set
    // first, so it is already true when checkAutoBiometricLogin runs.
    LaunchedEffect(Unit) {
        viewModel.autoBiometricLoginRequested = true
        viewModel.checkAutoBiometricLogin(fragment)
    }

    ComposableLifeCycle { _, _ -> }

    // This value comes from LiveData and so is observed with observeAsState, while the values
    // around it are flows collected as state.
    val isUserLoggedInBefore = viewModel.isUserLoggedInBefore.observeAsState(false)
    val isLoggingIn = viewModel.isLoading.collectAsStateWithLifecycle()
    val canLogin = viewModel.canLogin.collectAsStateWithLifecycle(false)
    val showImportanceNotice by viewModel.showImportanceNotice.collectAsStateWithLifecycle()
    val appUnderMaintenanceEnable = viewModel.showGlobalDialog.collectAsStateWithLifecycle()
    val maintenanceMessages by viewModel.maintenanceServiceMessage.collectAsStateWithLifecycle()
    val isOfflinePinEnabled by viewModel.canDoGenerateOfflinePin.collectAsState(false)
    val username by viewModel.username.collectAsStateWithLifecycle()
    val password by viewModel.errorMessage.collectAsStateWithLifecycle()

    val reloadScreen = viewModel.reloadScreenEvent.observeAsState().value?.take()
    // Only content of true triggers the reload; a null event or any other value is ignored.
    if (reloadScreen == true) {
        Logger.info(an_2.a(10572))
        // Invalidating the current recompose scope makes this composable run again even if none of
        // the state it reads has changed.
        currentRecomposeScope.invalidate()
        viewModel.reloadScreen()
        Runtime.getRuntime().gc()
    }

    // the screen is only drawn with a resolved theme
    loginScreenTheme!!

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .clickOutsideClearFocus(focusManager),
        topBar = {
            LoginTopBar(
                topBarHeight,
                isUserLoggedInBefore.value,
                isLoginWithAnotherUsername.value,
                isRegisterBiometricAfterLogin,
                isScreenClickEventLocked.value,
                onBackPressed,
                onHelpAndAboutClick,
                { viewModel.isSignedOut.value = true },
                UseSavedNickNameAction(viewModel)
            )
        },
        bottomBar = {
            Column {
                if (isAppImportanceNoticeEnabled) {
                    // The remembered callback keeps the same instance across recompositions and
                    // records the banner's measured height under key 0. Tapping the banner opens
                    // the notice dialog by setting showImportanceNotice.
                    NeedShowImportantNotice(
                        msgTitle,
                        msgMessage,
                        remember(bottomHeightPair, this) {
                            { size: Int -> bottomHeightPair[0] = size }
                        },
                        { viewModel.showImportanceNotice.value = true }
                    )
                    if (smallDisplay) {
                        Spacer(Modifier.height(10.dp))
                    } else {
                        Spacer(Modifier.height(15.dp))
                    }
                }
                Column(
                    modifier = Modifier.background(
                        ProtonColors.Background.Panel.composeColor().copy(alpha = 0.7f),
                        RectangleShape
                    )
                ) {
                    val showOfflinePinLink by viewModel.canDoGenerateOfflinePin.collectAsState(false)
                    // The link's measured height goes under key 1, and its Button role lets
                    // accessibility services announce it as a button. Tapping it logs the
                    // analytics operation before opening the offline PIN flow.
                    GenerateOfflinePinLink(
                        isScreenClickEventLocked.value,
                        showOfflinePinLink,
                        Modifier
                            .onGloballyPositioned(
                                remember(bottomHeightPair, this) {
                                    { coordinates: LayoutCoordinates ->
                                        bottomHeightPair[1] = coordinates.size.height
                                    }
                                }
                            )
                            .semantics(mergeDescendants = false) { role = Role.Button },
                        GenerateOfflinePinAction(viewModel)
                    )
                }
            }
        },
        backgroundColor = ProtonColors.Background.Screen.composeColor()
    ) { paddingValues ->
        Image(
            painter = painterResource(com.sc.ui_resources.R.drawable.login_background),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        // Bottom padding from the Scaffold keeps the form above the bottom bar, and the background
        // image drawn before the list fills the content area behind it.
        LazyColumn(
            modifier = Modifier
                .padding(bottom = paddingValues.calculateBottomPadding())
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                // Passing contentHeightPair lets the form report the heights that size the top bar
                // above.
                LoginForm(
                    contentHeightPair,
                    viewModel,
                    smallDisplay,
                    isShowSavedNickname,
                    isLoginWithAnotherUsername.value,
                    isScreenClickEventLocked.value,
                    onResetPasswordClick,
                    username,
                    isRegisterBiometricAfterLogin,
                    password,
                    isLoggingIn.value,
                    canLogin.value,
                    fragment,
                    onGoToRegisterClick,
                    onLanguageChangeClick
                )
            }
        }
    }

    CheckLoginStatus(viewModel, fragment, onResetPasswordClick)

    // The dialog shows only while maintenance is flagged and remote config has not disabled the
    // dialog.
    NeedShowMaintenanceDialog(
        appUnderMaintenanceEnable.value && !isMaintenanceDialogDisabled.value,
        maintenanceMessages,
        isOfflinePinEnabled,
        onIconClick = {
            // Each retry raises retryCount and copies it into retryCountData. Maintenance stays
            // flagged while the count is below 10, so the 10th retry (count 10) clears it.
            // retryLogin is set only when the maintenance flag just written is false.
            viewModel._retryCounter.value = ++viewModel.shouldRetryCount
            viewModel.showGlobalDialog.value = viewModel._retryCounter.value!! < 10
            if (!viewModel.showGlobalDialog.value) {
                viewModel.shouldRetrySignalCapture.value = true
            }
        },
        onSecondaryButtonClick = {
            // Closing resets the retry counter and the maintenance flag, then finishes the
            // activity and removes its task. With no activity attached, only the resets happen.
            viewModel.shouldRetryCount = 0
            viewModel.showGlobalDialog.value = false
            fragment.activity?.finishAndRemoveTask()
        },
        // Uses the same analytics tracking and navigation as the bottom bar's offline PIN link.
        onPrimaryButtonClick = GenerateOfflinePinAction(viewModel)
    )

    ImportanceNoticeDialog(
        showImportanceNotice,
        msgTitle,
        msgMessage,
        {
            // Dismissing clears the flag that the banner sets, so the dialog stays hidden until
            // the banner is tapped again.
            viewModel.showImportanceNotice.value = false
        }
    )

}
