/*
 * Builds the onboarding journey screen in Compose from a video header, a scrolling body that hosts
 * the journey's navigation graph, a header title, corner buttons, a bottom button bar, dialogs and
 * a loading overlay, all driven by OnBoardingViewModel flows. OnBoardingMainScreen holds the
 * current OnBoardingJourneyScreens description as state. Only the nav host replaces it, by
 * reporting a screen change up through OnBoardingBodyContent, and then the title, buttons, image
 * and bar height re-read it. Button presses go back to the view model together with the
 * NavHostController, which the body also stores on the view model. The body's scroll position goes
 * through reportScrolledToBottom, and its answer decides whether the guide arrows show.
 */
package com.sc.feature_authentication.ui.onboarding

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import android.text.TextUtils
import android.view.View
import app.theme3.Typography
import com.google.android.exoplayer2.ExoPlayer
import com.sc.core_authentication.util.LanguageManager
import com.sc.core_logger.Logger
import com.sc.core_starter.i18n.Language
import com.sc.core_config.LocalTranslator
import com.sc.core_utils.LocaleConfig
import com.sc.feature_authentication.ui.onboarding.common.OnBoardingQuitJourney
import com.sc.feature_authentication.ui.onboarding.landing.LanguagesButton
import com.sc.feature_authentication.ui.onboarding.landing.PopupLanguageDialog
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.button.NitroVerticalDoubleButtons
import com.sc.ui_components.button.ThreeDotsButton
import com.sc.ui_components.dialog.NitroBottomSheetDialog
import com.sc.ui_components.loadingScreen.OnboardingLongTimeLoadingWithHeader
import com.sc.ui_components.onboarding.components.OnBoardingBody
import com.sc.ui_components.onboarding.components.OnBoardingBottom
import com.sc.ui_components.onboarding.components.showHeaderBackground
import com.sc.ui_components.onboarding.components.showSurface
import com.sc.ui_components.onboarding.theme.LocalOnBoardingColors
import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import java.util.Locale

/**
 * Draws the title and subtitle as two separate padded columns, each only when its text is not
 * blank. The title is resolved through resolveText, so the blank check applies to the resolved
 * text. With a headerTitleOffset of 60, the title starts 60dp down.
 */
@Composable
fun HeaderTitle(
    screenInitialData: OnBoardingJourneyScreens, selectedLanguage: String
) {
    // Logs the selected language on every recomposition of the header.
    Logger.debug(an_2.a(36901) + selectedLanguage)
    val title = LocalTranslator.current.resolve(screenInitialData.title)
    val headerTitleOffset = screenInitialData.headerTitleOffset
    if (title.isNotBlank()) Column(modifier = Modifier.padding(horizontal = 40.dp)) {
        Spacer(modifier = Modifier.height(headerTitleOffset.dp))
        Text(
            text = title,
            color = Color.White,
            style = Typography.heroTitle.copy(
                fontSize = FontSize.XXXXL.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Left
            ),
        )
    }
    if (screenInitialData.subTitle.isNotBlank()) Column(modifier = Modifier.padding(horizontal = 40.dp)) {
        // the subtitle sits below the title, so it is pushed down by the title offset plus its own padding
        Spacer(modifier = Modifier.height((headerTitleOffset + 40).dp))
        Text(
            text = screenInitialData.subTitle, color = Color.White, style = Typography.body
        )
    }
}

/**
 * Back-arrow icon button that forwards clicks to buttonAction. When selectedLanguage passes
 * isRTLLanguage, the arrow is rotated 180 degrees so it points the other way for right-to-left
 * layouts.
 */
@Composable
fun LeftTopButton(
    modifier: Modifier = Modifier,
    selectedLanguage: String,
    buttonAction: () -> Unit
) {
    IconButton(
        onClick = { buttonAction.invoke() }, modifier = modifier
    ) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
            modifier = if (selectedLanguage.isRTLLanguage()) Modifier.rotate(180f) else Modifier
        )
    }
}

/**
 * Shows the primary and secondary journey buttons only when the screen defines bottom button text
 * and the long loading animation is off, so while loading the bar is left empty. The enabled and
 * loading flags come straight from view-model state, and the Boolean each button reports is passed
 * through unchanged to the matching action.
 */
@Composable
fun OnBoardingBottomContent(
    screenInitialData: OnBoardingJourneyScreens,
    primaryButtonEnabled: Boolean = false,
    secondaryButtonEnabled: Boolean = false,
    showLoadingAnimation: Boolean = false,
    showLoadingOnPrimaryButton: Boolean = false,
    showLoadingOnSecondaryButton: Boolean = false,
    toRefresh: Boolean = false,
    primaryButtonAction: (Boolean) -> Unit,
    secondaryButtonAction: (Boolean) -> Unit,
) {
    if (screenInitialData.bottomButtonText.isNotBlank() && !showLoadingAnimation) {
        NitroVerticalDoubleButtons(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp),
            groupAlignment = Alignment.Start,
            primaryButtonText = LocalTranslator.current.resolve(screenInitialData.bottomButtonText),
            subButtonText = LocalTranslator.current.resolve(screenInitialData.secondaryButtonText),
            primaryButtonEnabled = primaryButtonEnabled,
            showLoadingOnPrimaryButton = showLoadingOnPrimaryButton,
            subButtonEnabled = secondaryButtonEnabled,
            showLoadingOnSecondaryButton = showLoadingOnSecondaryButton,
            onSubButtonClick = { secondaryButtonAction.invoke(it) },
            onPrimaryButtonClick = { primaryButtonAction.invoke(it) }
        )
    }
}

/**
 * Top-level journey screen. It gathers the view-model flows as Compose state, lays out the Box
 * layers in drawing order (header, body, corner buttons, title image, title, bottom bar) and then
 * composes the dialogs and loading overlay after the Box, each gated by its own flag.
 */
@Composable
fun OnBoardingMainScreen(
    context: Context,
    fragment: Fragment,
    exoPlayer: ExoPlayer?,
    type: String,
    onBoardingViewModel: OnBoardingViewModel
) {
    val languageManager: LanguageManager = get()
    val navController = rememberNavController()
    // Starts on the LANDING description. It changes only through onScreenChanged, which the nav
    // host inside OnBoardingBodyContent calls.
    var screenInitialData by remember { mutableStateOf<OnBoardingJourneyScreens>(OnBoardingJourneyScreens.LANDING) }
    var selectedLanguage by remember {
        mutableStateOf(LocaleConfig.current.locale.toString())
    }
    // Starts true, so guide arrows can show before any scroll has been reported. Afterwards it
    // follows the result of reportScrolledToBottom.
    var scrolledToBottom by remember { mutableStateOf(true) }
    var toRefresh by remember { mutableStateOf(false) }
    // Initial height in dp of the bottom button bar, used until the first onScreenChanged supplies
    // the current screen's own height.
    var bottomButtonBarHeight by remember { mutableStateOf(105) }
    val showBottomSheetDialog = onBoardingViewModel.showBottomSheetDialog.collectAsState()
    val showLanguageSelection = onBoardingViewModel.showLanguageSelection.collectAsState()
    val showQuitAttempts = onBoardingViewModel.showQuitAttempts.collectAsState()
    val showLoadingAnimation = onBoardingViewModel.showLoadingAnimation.collectAsState()
    val showLoadingOnPrimaryButton = onBoardingViewModel.showLoadingOnPrimaryButton.collectAsState()
    val showLoadingOnSecondaryButton = onBoardingViewModel.showLoadingOnSecondaryButton.collectAsState()
    val primaryButtonEnabled = onBoardingViewModel.primaryButtonEnabled.collectAsState()
    val secondaryButtonEnabled = onBoardingViewModel.secondaryButtonEnabled.collectAsState()

    // Overrides system back. Because && binds tighter than ||, the first test reads: the route is
    // in the one-entry list, or it equals the second route and type also matches. Either case pops
    // the local back stack. Routes in the six-entry list fall through both branches, so back does
    // nothing on them. Every other route delegates to the view model's navigateBack.
    BackHandler {
        val route = navController.currentDestination?.route
        if (route in listOf(an_2.a(5165)) || an_2.a(5166) == route && type == an_2.a(5167)) navController.popBackStack()
        else if (route !in listOf(
                an_2.a(5168), an_2.a(5169), an_2.a(5170), an_2.a(5171), an_2.a(5172), an_2.a(5173)
            )
        ) onBoardingViewModel.navigationActions.popBackStack()
    }
    Box(modifier = Modifier.fillMaxSize()) {
        showHeaderBackground(context, exoPlayer)

        OnBoardingBody(
            screenInitialData.bodyOffset,
            screenInitialData.subTitle.isNotEmpty(),
            screenInitialData.progressBarLength,
        ) {
            OnBoardingBodyContent(
                navController = navController,
                model = onBoardingViewModel,
                fragment = fragment,
                showSubTitle = screenInitialData.subTitle.isNotEmpty(),
                type = type,
                onScrolledToBottom = { scrolledToBottom = it },
                onLinkClicked = { onBoardingViewModel.openLink(it) },
                onCheckBoxChanged = { onBoardingViewModel.setBottomButtonEnabled(it) },
                onScreenChanged = { screen, buttonBarHeight ->
                    screenInitialData = screen
                    bottomButtonBarHeight = buttonBarHeight
                    toRefresh = false
                }
            )
        }

        // Shown only when the current screen defines a left action. On one specific route,
        // pressing it resets the journey and closes dialogs instead of running that action.
        if (screenInitialData.leftTopButtonAction != null) {
            LeftTopButton(
                modifier = Modifier.statusBarsPadding().padding(horizontal = 24.dp, vertical = 42.dp),
                selectedLanguage = selectedLanguage
            ) {
                if (screenInitialData.route == an_2.a(9307)) {
                    onBoardingViewModel.clearState()
                    onBoardingViewModel.closeDialogs()
                } else {
                    // The view model is told about the press before the route is logged and the
                    // screen's own leftTopButtonAction runs with the nav controller, screen, view
                    // model and type.
                    onBoardingViewModel.closeDialogs()
                    val route = screenInitialData.route
                    Logger.debug(an_2.a(9308) + route)
                    screenInitialData.leftTopButtonAction?.invoke(
                        navController, screenInitialData, onBoardingViewModel, type
                    )
                }
            }
        }

        // Shown only when the screen defines a right action, aligned to the top end of the Box.
        // RightTopButton chooses which button to draw.
        if (screenInitialData.rightTopButtonAction != null) {
            RightTopButton(
                modifier = Modifier.statusBarsPadding().padding(vertical = 42.dp).align(Alignment.TopEnd),
                selectedLanguage = selectedLanguage,
                screenInitialData = screenInitialData
            ) { screenInitialData.rightTopButtonAction?.invoke(screenInitialData, onBoardingViewModel) }
        }

        // Optional title image in a 300 by 300dp box, pushed down inside that box by the screen's
        // titleImageOffset.
        screenInitialData.titleImage?.let { titleImage ->
            Image(
                painter = painterResource(id = titleImage),
                contentDescription = null,
                modifier = Modifier.width(300.dp).height(300.dp)
                    .padding(top = screenInitialData.titleImageOffset.dp)
                    .align(Alignment.TopCenter)
            )
        }

        HeaderTitle(screenInitialData, selectedLanguage)

        // Guide arrows need three things at once: the screen enables them, the last scroll report
        // was true, and no loading animation is running. The bar's height comes from the last
        // onScreenChanged.
        OnBoardingBottom(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart).background(Color.Blue),
            toRefresh = toRefresh,
            showGuideArrows = screenInitialData.showGuideArrows && scrolledToBottom && !showLoadingAnimation.value,
            bottomBarHeight = bottomButtonBarHeight
        ) {
            OnBoardingBottomContent(
                screenInitialData = screenInitialData,
                primaryButtonEnabled = primaryButtonEnabled.value,
                secondaryButtonEnabled = secondaryButtonEnabled.value,
                showLoadingAnimation = showLoadingAnimation.value,
                showLoadingOnPrimaryButton = showLoadingOnPrimaryButton.value,
                toRefresh = toRefresh,
                showLoadingOnSecondaryButton = showLoadingOnSecondaryButton.value,
                primaryButtonAction = {
                    onBoardingViewModel.onPrimaryButtonClick(
                        context, fragment, screenInitialData, type, navController, it
                    )
                },
                secondaryButtonAction = {
                    onBoardingViewModel.onSecondaryButtonClick(screenInitialData, navController, it)
                }
            )
        }
    }

    // Sheet whose callback resets the journey and closes all dialogs, the same reset the left
    // button performs on its special route.
    if (showBottomSheetDialog.value) NitroBottomSheetDialog(title = an_2.a(36912), onDismiss = {
        onBoardingViewModel.clearState()
        onBoardingViewModel.closeDialogs()
    })

    // The first callback only clears the view-model flag that hides the dialog. The second applies
    // the chosen language.
    if (showLanguageSelection.value) PopupLanguageDialog(
        { onBoardingViewModel.showLanguageSelection.value = false },
        { language: Language ->
            CoroutineScope(Dispatchers.Main).launch {
                languageManager.changeLanguage(language, languageChangedCallback = { })
                selectedLanguage = language.name
            }
        }
    )

    // Receives the current route and type. Its callback closes the dialogs through the view model.
    if (showQuitAttempts.value) OnBoardingQuitJourney(
        context, onBoardingViewModel, screenInitialData.route, type
    ) {
        onBoardingViewModel.closeDialogs()
    }

    // Composed after the Box and the dialogs and sized by the screen's progressBarLength. The same
    // flag also hides the bottom buttons and guide arrows.
    if (showLoadingAnimation.value) {
        OnboardingLongTimeLoadingWithHeader(screenInitialData.progressBarLength)
    }
}

/**
 * On one specific route this draws the language button with 24dp side padding, labelled with
 * selectedLanguage. On every other route it draws a generic icon button with 12dp padding. Both
 * forward clicks to buttonAction.
 */
@Composable
fun RightTopButton(
    modifier: Modifier = Modifier,
    selectedLanguage: String,
    screenInitialData: OnBoardingJourneyScreens,
    buttonAction: () -> Unit
) {
    if (screenInitialData.route == an_2.a(36916)) {
        LanguagesButton(modifier.padding(horizontal = 24.dp), selectedLanguage) { buttonAction.invoke() }
    } else {
        ThreeDotsButton(modifier.padding(horizontal = 12.dp)) { buttonAction.invoke() }
    }
}

/**
 * Hosts the journey's navigation graph inside a rounded, vertically scrolling surface. It measures
 * the surface and content heights and reports on each scroll change, through
 * reportScrolledToBottom, whether the content still extends below the visible area.
 */
@Composable
fun OnBoardingBodyContent(
    navController: NavHostController,
    model: OnBoardingViewModel,
    fragment: Fragment,
    showSubTitle: Boolean,
    type: String,
    onScrolledToBottom: (Boolean) -> Unit,
    onLinkClicked: (String) -> Unit,
    onCheckBoxChanged: (Boolean) -> Unit,
    onScreenChanged: (OnBoardingJourneyScreens, Int) -> Unit
) {
    // Picks the key handed to the nav host. The resume type uses the first key only when the
    // remote feature flag is explicitly true, and a null config or flag falls back to the default
    // key. The other named type always gets its own key, and every remaining type gets the
    // default.
    val bodyKey = if (type == UnifiedOnboardingType.PERSONAL_BANKING_RESUME.value) {
        if (model.getFeatureConfig().featuresDiff?.personalUnifiedOnBoarding?.thirdStep == true) an_2.a(36917)
        else an_2.a(36919)
    } else if (type == UnifiedOnboardingType.PERSONAL_ETC.value) {
        an_2.a(36918)
    } else {
        an_2.a(36919)
    }
    // Runs on every recomposition, so the view model always holds the controller this body is
    // currently using for its own navigation calls.
    model.navController = navController
    val scrollState = rememberScrollState()
    var contentHeight by remember { mutableStateOf(0) }
    var columnHeight by remember { mutableStateOf(0) }
    val maxTopPadding = 50
    // The top padding shrinks as the content scrolls and is animated between values. At scroll 20
    // it targets 30dp, and from scroll 50 onward it stays at 0dp because of coerceAtLeast.
    val topPadding by animateDpAsState(
        targetValue = remember {
            derivedStateOf { (maxTopPadding - scrollState.value).coerceAtLeast(0).dp }
        }.value,
        label = an_2.a(36921)
    )
    var bottomOffset by remember { mutableStateOf(0) }
    // Re-runs whenever the scroll offset changes. The arguments map bottomOffset to height,
    // columnHeight to scrollY, the scroll offset to currentY, and contentHeight to scrollHeight.
    LaunchedEffect(scrollState.value) {
        reportScrolledToBottom(bottomOffset, columnHeight, scrollState.value, contentHeight, onScrolledToBottom)
    }
    // Records the visible surface height on every layout pass, which reportScrolledToBottom then
    // receives as scrollY.
    val modifier = Modifier.fillMaxWidth().navigationBarsPadding()
        .onGloballyPositioned { columnHeight = it.size.height }
    val surfaceColor = LocalOnBoardingColors.current.animatedNavHostBackground.value.composeColor()
    // When a subtitle is shown the top-end corner is square, and otherwise it is rounded to 60dp.
    // The top-start corner is always 20dp and the bottom corners are square.
    showSurface(
        modifier,
        RoundedCornerShape(
            topStart = 20.dp, topEnd = if (showSubTitle) 0.dp else 60.dp, bottomEnd = 0.dp, bottomStart = 0.dp
        ),
        surfaceColor
    ) {
        // Reports the full scrollable content height, which later serves as scrollHeight.
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .verticalScroll(scrollState)
                .onGloballyPositioned { contentHeight = it.size.height }
        ) {
            OnBoardingJourneyNavHost(
                navController = navController,
                model = model,
                fragment = fragment,
                type = type,
                bodyKey = bodyKey,
                onScreenChanged = onScreenChanged,
                onLinkClicked = onLinkClicked,
                onCheckBoxChanged = onCheckBoxChanged,
                onScrolledToBottom = onScrolledToBottom
            )
        }
    }
}

/**
 * Tells [isAtBottom] whether the content is still above the bottom edge. With no [height] the
 * result is only reported once [scrollY] is known.
 */
fun reportScrolledToBottom(
    height: Int,
    scrollY: Int,
    currentY: Int,
    scrollHeight: Int,
    isAtBottom: (isAtBottom: Boolean) -> Unit
) {
    // With zero height, nothing is reported until scrollY is non-zero. After that the result is
    // true while currentY plus scrollY is less than scrollHeight. For example, scrollY 800,
    // currentY 300 and scrollHeight 1200 report true.
    if (height == 0) {
        if ((scrollY != 0)) {
            if ((currentY + scrollY) < scrollHeight) {
                isAtBottom(true)
            } else isAtBottom(false)
        }
    } else {
        // Reports true while currentY plus height stays below the gap between scrollHeight and
        // scrollY. With height 100, scrollY 800 and scrollHeight 1200, currentY 200 gives 300 <
        // 400 and reports true, while currentY 350 gives 450 and reports false.
        if ((currentY + height) < (scrollHeight - scrollY)) {
            isAtBottom(true)
        } else isAtBottom(false)
    }
}

/** Right-to-left by the language's own layout direction (the platform's rule for the locale). */
private fun String.isRTLLanguage(): Boolean =
    TextUtils.getLayoutDirectionFromLocale(Locale(this)) == View.LAYOUT_DIRECTION_RTL
