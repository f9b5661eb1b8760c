/*
 * Builds an onboarding landing screen in Compose: a header with language and help controls, a
 * horizontal pager over a fixed list of five slides, a page-indicator row and a bottom bar with
 * two buttons. NTALandingScreen owns the pager state and the remembered current language. Each
 * page receives the shared PagerState and compares its own index with the current page to animate
 * its images. Picking a language in the popup updates that remembered value, which flows down to
 * the slides and bottom bar so they recompose and re-translate. On first composition a one-off
 * effect may write a default language and mark the intro as viewed. The header's help icon is kept
 * as a composable value (ntaHelpIcon).
 */
package com.sc.feature_authentication.ui.softLanding

import android.annotation.SuppressLint
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.android.exoplayer2.ExoPlayer
import com.sc.core_authentication.util.LanguageManager
import com.sc.core_config.LocalStrings
import com.sc.core_logger.Logger
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.LocaleConfig
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.onboarding.landing.LanguagesButton
import com.sc.feature_authentication.ui.onboarding.landing.PopupLanguageDialog
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.pagerindicator.ProtonHorizontalPagerIndicator
import com.sc.ui_components.button.NitroVerticalDoubleButtons
import com.sc.ui_components.onboarding.components.OnBoardingBottom
import com.sc.ui_components.onboarding.components.showHeaderBackground
import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import ui.slide.NTASlide
import typography.ProtonTypography
import kotlin.math.roundToInt
import com.sc.retail.authentication.ui.authentication.R as AuthR
import com.sc.ui.proton.R as ProtonR
import com.sc.ui.proton.icon.ProtonIcon
import app.theme.ThemeColor

/**
 * Slides in display order; the pager's page count and page indices both come from this list, so
 * adding or removing an entry changes the number of pages and indicator dots. Title and body are
 * lambdas, so their strings are produced when a slide is composed, not when the list is built;
 * every slide reuses the same two drop images.
 */
val ntaSlides = listOf(
    NTASlide(
        title = {
            an_2.a(45674)
        },
        body = {
            an_2.a(45557)
        },
        imageResource = ProtonR.drawable.illustation_phone,
        leftDropImageRes = AuthR.drawable.blue_drop_small,
        rightDropImageRes = AuthR.drawable.green_drop_small
    ),
    NTASlide(
        title = {
            an_2.a(45590)
        },
        body = {
            an_2.a(45526)
        },
        imageResource = ProtonR.drawable.illustation_coin,
        leftDropImageRes = AuthR.drawable.blue_drop_small,
        rightDropImageRes = AuthR.drawable.green_drop_small
    ),
    NTASlide(
        title = {
            an_2.a(45544)
        },
        body = {
            an_2.a(46002)
        },
        imageResource = ProtonR.drawable.illustation_transfer,
        leftDropImageRes = AuthR.drawable.blue_drop_small,
        rightDropImageRes = AuthR.drawable.green_drop_small
    ),
    NTASlide(
        title = {
            an_2.a(46018)
        },
        body = {
            an_2.a(45997)
        },
        imageResource = ProtonR.drawable.illustation_search,
        leftDropImageRes = AuthR.drawable.blue_drop_small,
        rightDropImageRes = AuthR.drawable.green_drop_small
    ),
    NTASlide(
        title = {
            an_2.a(45999)
        },
        body = {
            an_2.a(26767)
        },
        imageResource = ProtonR.drawable.illustation_happy,
        leftDropImageRes = AuthR.drawable.blue_drop_small,
        rightDropImageRes = AuthR.drawable.green_drop_small
    )
)

/**
 * Top row of the landing screen, with the language button on the left and a help icon button
 * beside it, vertically centred.
 */
@Composable
fun NTAIntroSlideHeader(
    currentLanguage: String,
    onTranslationsClick: () -> Unit,
    onHelpAndAboutClick: () -> Unit
) {
    // The height modifiers come after statusBarsPadding, so this 50 dp applies to the row's
    // content below the status-bar inset.
    val statusBarHeight = 50f
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .statusBarsPadding()
            .heightIn(max = statusBarHeight.dp)
            .height(statusBarHeight.dp)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows the language it is given and reports taps through onTranslationsClick; the caller
        // decides what a tap opens.
        LanguagesButton(
            currentLanguage = currentLanguage,
            onLanguagesButtonClick = onTranslationsClick,
        )
        IconButton(
            onClick = onHelpAndAboutClick,
            modifier = Modifier
                .size(24.dp)
        ) {
            Icon(
                modifier = Modifier,
                imageVector = ImageVector.vectorResource(id = ProtonR.drawable.help_new),
                contentDescription = null,
                tint = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            )
        }
    }
}


/**
 * Hosts the whole landing screen. Layers are stacked in a Box in this order: video background,
 * header plus pager, indicator, and bottom bar, so each later child draws above the earlier ones.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun NTALandingScreen(
    exoPlayer: ExoPlayer?,
    loginViewModel: LoginViewModel,
    navHostController: NavHostController,
    onGotoLoginClick: () -> Unit,
    onOpenAccount: () -> Unit,
    onHelpAndAboutClick: () -> Unit

) {
    // Resolved from the Koin container during composition rather than passed in.
    val languageManager: LanguageManager = get()
    val context = LocalContext.current
    rememberCoroutineScope()
    // Starts on the first slide; the same state object goes to the pager, every slide and the
    // indicator, so all of them follow one current page.
    val pagerState = rememberPagerState(initialPage = 0)
    pagerState.currentPage
    val configuration = LocalConfiguration.current
    with(LocalDensity.current) { LocalWindowInsets.current.statusBars.top.toDp() }
    with(LocalDensity.current) { LocalWindowInsets.current.navigationBars.bottom.toDp() }

    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp
    // Letterbox inset for displays narrower than 9:19.5
    if (screenWidthDp.toDouble() / screenHeightDp < 0.46153846153846156) {
        ((screenHeightDp - screenWidthDp * 19.5 / 9) / 2).roundToInt()
    }
    configuration.screenHeightDp / 10
    val indicatorSize = 9.dp
    val indicatorSpacing = 28.dp
    // Grows with screen height: an 800 dp tall screen gives 800 * 0.05 + 100 = 140 dp, and the
    // indicator below subtracts the 9 dp dot size, giving 131 dp.
    val indicatorBottomPadding = ((configuration.screenHeightDp * 0.05).toFloat() + 100).dp
    // True for widths under 400 dp (a 360 dp phone, for example); slides then use smaller bottom
    // paddings for the illustration and text.
    val isSmallDisplay = configuration.screenWidthDp < 400

    // While true the language popup is composed; the popup's dismiss callback sets it back to
    // false.
    val showLanguageDialog = remember { mutableStateOf(false) }
    // Seeded once from the view model's settings and kept across recompositions; after that it
    // changes only through the popup's language-change callback.
    var currentLanguage by remember { mutableStateOf(LocaleConfig.current.locale.toString()) }

    val appSettingsDataStoreManager: AppSettingsDataStoreManager = get()

    // Keyed on Unit, so it runs once when the screen enters composition; each flow is read only
    // for its first value.
    LaunchedEffect(Unit) {
        launch {
            val selectedLanguage = appSettingsDataStoreManager.getSelectedLanguage().first()

            // Resets when the stored language is null or blank, or the viewed flag is anything but
            // true. Example: a stored language of "FR" with the flag false is overwritten with EN.
            // Once the flag is set, later visits with a non-blank language leave settings
            // untouched.
            if (selectedLanguage.isNullOrBlank() || appSettingsDataStoreManager.isIntroSliderViewed().first() != true) {
                appSettingsDataStoreManager.setSelectedLanguage(Language.EN.name)
                appSettingsDataStoreManager.setIntroSliderViewed()
            }
        }
    }



    if (showLanguageDialog.value) {
        PopupLanguageDialog(
            onDismissClick = { showLanguageDialog.value = false },
            onLanguageClick = { selectedTranslation ->
                CoroutineScope(Dispatchers.Main).launch {
                    // The callback is where the remembered language changes, which recomposes the
                    // slides and bottom bar that receive it.
                    languageManager.changeLanguage(selectedTranslation, {
                        currentLanguage = selectedTranslation.name
                    })
                }
            })
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Composed first inside the Box so the header, pager and buttons sit on top of the
        // background.
        showHeaderBackground(context, exoPlayer)
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The header reads the language from the view model's settings on each recomposition
            // rather than from the remembered currentLanguage.
            NTAIntroSlideHeader(
                currentLanguage = LocaleConfig.current.locale.toString(),
                onTranslationsClick = {
                    showLanguageDialog.value = true
                },
                onHelpAndAboutClick = onHelpAndAboutClick
            )
            // Composes one NTAIntroSlide per entry in ntaSlides, passing the page index and shared
            // pager state so each slide can work out whether it is active.
            HorizontalPager(
                count = ntaSlides.size,
                modifier = Modifier.padding(top = 15.dp),
                state = pagerState
            ) { page ->
                NTAIntroSlide(
                    slide = ntaSlides[page],
                    isSmallDisplay = isSmallDisplay,
                    pagerState = pagerState,
                    page = page,
                    selectedLanguage = currentLanguage
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(bottom = 55.dp)
                .align(Alignment.BottomCenter)
        ) {
            // Draws 9 dp circular dots spaced 28 dp apart; the dot for the current page uses the
            // brand colour and the rest use the lightest grey.
            ProtonHorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(bottom = indicatorBottomPadding - indicatorSize)
                    .align(Alignment.BottomCenter),
                activeColor = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
                inactiveColor = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor(),
                indicatorWidth = indicatorSize,
                indicatorHeight = indicatorSize,
                spacing = indicatorSpacing,
                indicatorShape = CircleShape
            )
        }

        // Added last, so the button bar draws above the indicator when the two overlap at the
        // bottom.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .statusBarsPadding()
        ) {
            NTASlideBottomBar(currentLanguage, onGotoLoginClick, onOpenAccount)
        }
    }
}

/**
 * Draws one slide and animates it from the page index and the shared pager state. Pages before the
 * current one target -180 degrees and -300 px, pages after it +180 and +300, and the active page 0
 * and 0. With page 2 current, page 3 sits at 180 and animates to 0 when the user swipes to it.
 */
@Composable
fun NTAIntroSlide(
    slide: NTASlide,
    isSmallDisplay: Boolean,
    pagerState: PagerState,
    page: Int,
    selectedLanguage: String
) {
    val configuration = LocalConfiguration.current

    Logger.debug(an_2.a(48913) + isSmallDisplay)
    Logger.debug(an_2.a(48914) + selectedLanguage)

    val isActive = page == pagerState.currentPage
    val angle = animateFloatAsState(
        targetValue = if (isActive) 0f else if (page < pagerState.currentPage) -180f else 180f,
        label = an_2.a(48915),
        animationSpec = tween(300)
    )

    val leftDropX = animateFloatAsState(
        targetValue = if (isActive) 0f else if (page < pagerState.currentPage) -300f else 300f,
        label = an_2.a(48916),
        animationSpec = tween(300)
    )

    // The condition groups as (a && b) || c, and c already covers page 0, so the size depends only
    // on whether the current page is even. Even gives 124 dp, odd gives 313 dp (page 3 current
    // gives 313), and every page gets the same value at once.
    val leftDropY = animateDpAsState(
        targetValue = if (page == pagerState.currentPage && pagerState.currentPage == 0 || pagerState.currentPage % 2 == 0) 124.dp else 313.dp,
        animationSpec = tween(300),
        label = an_2.a(48917)
    )

    // Mirrors the left drop: 313 dp when the current page is even, 124 dp when odd. It animates
    // with a low-stiffness, non-bouncing spring instead of the fixed 300 ms tween.
    val rightDropY = animateDpAsState(
        targetValue = if (page == pagerState.currentPage && pagerState.currentPage == 0 || pagerState.currentPage % 2 == 0) 313.dp else 124.dp,
        animationSpec = spring(
            stiffness = Spring.StiffnessLow,
            dampingRatio = Spring.DampingRatioNoBouncy
        ),
        label = an_2.a(48918)
    )

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = slide.leftDropImageRes),
            contentDescription = null,
            modifier = Modifier
                .size(leftDropY.value)
                .align(Alignment.TopStart),
            alpha = 0.6f
        )
        // Pinned to the centre of the right edge, pushed 15 dp past it and padded 20 dp from the
        // top, at 60% opacity.
        Image(
            painter = painterResource(id = slide.rightDropImageRes),
            contentDescription = null,
            modifier = Modifier
                .size(rightDropY.value)
                .align(Alignment.CenterEnd)
                .offset(x = 15.dp)
                .padding(top = 20.dp),
            alpha = 0.6f
        )

        // The large bottom padding lifts the illustration above the text block. graphicsLayer
        // applies the animated slide offset and rotation at draw time, so the animation does not
        // cause a new layout pass.
        Image(
            painter = painterResource(id = slide.imageResource),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = if (isSmallDisplay) 400.dp else 430.dp)
                .graphicsLayer(translationX = leftDropX.value, rotationZ = angle.value),
            contentScale = ContentScale.FillWidth
        )
        // The text block is anchored to the bottom-left; its bottom padding, 235 or 275 dp, keeps
        // it above the bottom bar.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .align(Alignment.BottomStart)
                .padding(bottom = if (isSmallDisplay) 235.dp else 275.dp)
        ) {
            // The slide's title and body lambdas are invoked here, and the resulting strings are
            // translated inside the two text composables.
            NTASlideTitle(slide.title(), selectedLanguage)

            NTASlideBody(slide.body(), selectedLanguage)
        }
    }
}

/**
 * Renders a slide title translated through translate(), using the page-title style enlarged to 32
 * sp. selectedLanguage is used only in the log line, but a changed value still makes Compose
 * recompose this text.
 */
@Composable
fun NTASlideTitle(
    title: String,
    selectedLanguage: String
) {
    Logger.debug(an_2.a(48938) + selectedLanguage)
    Text(
        modifier = Modifier.padding(start = 40.dp, end = 40.dp, bottom = 10.dp) ,
        text = LocalStrings.current.resolve(title),
        style = ProtonTypography.pageTitle.copy(fontSize = 32.sp),
        textAlign = TextAlign.Left,
        color = ThemeColor.ResourceColor.BrandBlueRes.composeColor()
    )
}

/**
 * Same as the title but uses the page-title style at its default size and has no bottom gap.
 */
@Composable
fun NTASlideBody(
    description: String,
    selectedLanguage: String
) {
    Logger.debug(an_2.a(48931) + selectedLanguage)
    Text(
        modifier = Modifier
            .padding(horizontal = 40.dp),
        text = LocalStrings.current.resolve(description),
        style = ProtonTypography.pageTitle,
        textAlign = TextAlign.Left,
        color = ThemeColor.ResourceColor.BrandBlueRes.composeColor()
    )
}

/**
 * Bottom panel 160 units tall in the brand colour, holding two stacked buttons. The primary button
 * calls onGotoLoginClick and the secondary calls onOpenAccount; their labels come from
 * LocalStrings.
 */
@Composable
fun NTASlideBottomBar(selectedLanguage: String, onGotoLoginClick: () -> Unit, onOpenAccount: () -> Unit) {

    Logger.debug(an_2.a(48935) + selectedLanguage)
    OnBoardingBottom(
        modifier = Modifier.fillMaxWidth(1f).background(Color.Blue),
        bottomBarHeight = 160,
        bottomBackgroundColor = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
    ) {
        // The two buttons swap colours: the primary has a button-background fill with
        // brand-coloured text, and the secondary has a brand-coloured fill with button-content
        // text.
        NitroVerticalDoubleButtons(
            modifier = Modifier.padding(
                start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp
            ),
            groupAlignment = Alignment.Start,
            primaryButtonEnabled = true,
            primaryButtonBackground = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            primaryButtonText = LocalStrings.current.resolve(an_2.a(45215), null),
            primaryButtonTextColor = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            primaryButtonIcon = ProtonIcons.TrustpointExtraspms325c,
            buttonTextStyle = ProtonTypography.buttonText,
            onPrimaryButtonClick = {
                onGotoLoginClick()
            },
            // Secondary button configuration
            subButtonEnabled = true,
            subButtonBackground = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            subButtonText = LocalStrings.current.resolve(an_2.a(45216), null),
            subButtonTextColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            subButtonIcon = ProtonIcons.TrustpointBlue,
            onSubButtonClick = {
                onOpenAccount()
            },
        )
    }
}

/**
 * Help icon for the NTA landing page.
 */
internal val ntaHelpIcon =
    @Composable {
        // Passes the Primary theme token itself rather than a resolved color.
        ProtonIcon(
            icon = ProtonIcons.HelpNew,
            color = ThemeColor.ResourceColor.BrandBlueRes,
        )
    }
