/*
 * Shows a swipeable introduction of image-and-text slides before login. On the last slide it
 * offers a button that records the intro as seen and passes navigation to the login view model.
 * IntroSliderScreen owns the pager state and sizes its layout from the screen's dp dimensions and
 * the system bar insets. Each page is drawn by IntroSlide, which uses SlideTitle and SlideBody for
 * its text. Reaching the last page hides the header's skip button and shows SlideBottomBar over
 * the page indicator.
 */
package com.sc.feature_authentication.ui.softLanding

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.sc.core_config.LocalStringResolver
import com.sc.core_model.manager.AppSettingsDataStoreManager
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.Routes
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.button.ProtonTextButton
import com.sc.ui.proton.pagerindicator.ProtonHorizontalPagerIndicator
import com.sc.ui.proton.theme.FontSize
import kotlinx.coroutines.launch
import app.shell.DeepLinkHandler
import eqwhbtf.an_2
import ui.slide.Slide
import org.koin.androidx.compose.get
import app.theme.ThemeColor
import kotlin.math.roundToInt

/**
 * Five slides, shared top-level state. Their count drives the pager, the indicator and the
 * last-page test. Title and body are lambdas rather than strings because they read
 * LocalStringResolver.current, which only works during composition, so they are called inside
 * IntroSlide. The fifth entry lists body after imageResource, which is harmless with named
 * arguments.
 */
val slides = listOf(
    Slide(
        title = { LocalStringResolver.current.localizedString(an_2.a(30158), null) },
        body = { LocalStringResolver.current.localizedString(an_2.a(30063), null) },
        imageResource = R.drawable.img_intro_slider_circle_hello
    ),
    Slide(
        title = { LocalStringResolver.current.localizedString(an_2.a(30078), null) },
        body = { LocalStringResolver.current.localizedString(an_2.a(30103), null) },
        imageResource = R.drawable.img_intro_slider_circle_viewaccounts
    ),
    Slide(
        title = { LocalStringResolver.current.localizedString(an_2.a(30105), null) },
        body = { LocalStringResolver.current.localizedString(an_2.a(29800), null) },
        imageResource = R.drawable.img_intro_slider_circle_addpayee
    ),
    Slide(
        title = { LocalStringResolver.current.localizedString(an_2.a(29840), null) },
        body = { LocalStringResolver.current.localizedString(an_2.a(29857), null) },
        imageResource = R.drawable.img_intro_slider_circle_discover
    ),
    Slide(
        title = { LocalStringResolver.current.localizedString(an_2.a(29876), null) },
        imageResource = R.drawable.img_intro_slider_circle_services,
        body = { LocalStringResolver.current.localizedString(an_2.a(44301), null) }
    )
)

/**
 * Opt-ins for the experimental pager and Material APIs used below.
 */
@OptIn(
    ExperimentalPagerApi::class,
    ExperimentalMaterialApi::class
)
/**
 * The Scaffold content ignores its padding parameter. The Column instead sets its own bottom
 * padding from bottomBarHeight so pages end above the indicator and button.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun IntroSliderScreen(
    navController: NavController,
    loginViewModel: LoginViewModel,
) {
    // Derived from slides so that adding or removing a slide needs no other change here.
    val pageCount = slides.size
    val scope = rememberCoroutineScope()
    // Pager state is remembered across recompositions. isLastSlide is recomputed from currentPage
    // on every recomposition, so skip button and bottom bar swap as the user swipes.
    val pagerState = rememberPagerState()
    val isLastSlide = pagerState.currentPage == pageCount - 1

    val configuration = LocalConfiguration.current
    // Inset heights come in pixels and are converted to dp with the current density, so they can
    // be mixed with the dp values below.
    val statusBarHeight = with(LocalDensity.current) { LocalWindowInsets.current.statusBars.top.toDp() }
    val navigationBarHeight = with(LocalDensity.current) { LocalWindowInsets.current.navigationBars.bottom.toDp() }
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp
    // Extra header space on screens taller than 19.5:9 (0.4615... = 9 / 19.5)
    val tallScreenOffset = if (screenWidthDp.toDouble() / screenHeightDp < 0.46153846153846156) {
        ((screenHeightDp - screenWidthDp * 19.5 / 9) / 2).roundToInt()
    } else {
        0
    }
    // Worked example on a 360x800 dp screen: 360/800 = 0.45 is below the threshold, so the offset
    // is (800 - 780)/2 = 10. The header is then 800/10 + 10 = 90 dp, minus the status bar inset,
    // because statusBarsPadding on the Row adds that inset back.
    val headerHeight = (configuration.screenHeightDp / 10 + tallScreenOffset).dp - statusBarHeight
    // On an 800 dp tall screen this is 100 + 40 = 140 dp.
    val bottomBarHeight = 100.dp + (configuration.screenHeightDp * 0.05).dp
    val indicatorWidth = 4.dp
    val indicatorActiveWidth = 12.dp
    Scaffold(
        bottomBar = {
            Box {
                // Holds the indicator, and SlideBottomBar is drawn over it in the sibling Box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { contentDescription = an_2.a(47777) }
                ) {
                    // The bottom padding, e.g. 140 - 4 = 136 dp, lifts the dots above the area the
                    // bottom bar takes. The positional
                    // arguments after the colors give widths of 4 dp for inactive dots and 12 dp
                    // for the active dot, with 12 dp as the last size value and circular shape.
                    ProtonHorizontalPagerIndicator(
                        pagerState,
                        Modifier
                            .navigationBarsPadding()
                            .padding(bottom = bottomBarHeight - indicatorWidth)
                            .align(Alignment.BottomCenter),
                        ThemeColor.Component.Accent.composeColor(),
                        ThemeColor.Neutral.Muted.composeColor(),
                        indicatorWidth,
                        indicatorWidth,
                        indicatorActiveWidth,
                        12.dp,
                        CircleShape
                    )
                }
                // Stays in the layout on every page but only has content on the last page.
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    if (isLastSlide) {
                        SlideBottomBar(navController, loginViewModel)
                    }
                }
            }
        }
    ) {
        // The bottom padding is the bar height plus another 5% of screen height. For 800 dp that
        // is 140 + 40 = 180 dp, keeping slide text clear of the indicator and button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomBarHeight + (configuration.screenHeightDp * 0.05).dp)
                .semantics { contentDescription = an_2.a(37178) }
        ) {
            // End-aligned header that reserves top space, at least 50 dp tall by default, whether
            // or not the skip button is shown.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .defaultMinSize(minHeight = 50.dp)
                    .height(headerHeight)
                    .semantics { contentDescription = an_2.a(2406) },
                horizontalArrangement = Arrangement.End
            ) {
                // The skip button exists only before the last page, since skipping from the last
                // page would do nothing.
                if (!isLastSlide) {
                    ProtonTextButton(
                        @NoCoverageGenerated {
                            // scrollToPage suspends, so it runs in the screen's coroutine scope.
                            // It jumps straight to the last page without animating, and that
                            // change in currentPage reveals the bottom bar.
                            scope.launch {
                                pagerState.scrollToPage(pageCount - 1)
                            }
                        },
                        Modifier
                            .semantics { contentDescription = an_2.a(32292) }
                            .padding(end = 10.dp),
                        true
                    ) {
                    }
                }
            }
            // Pages are composed lazily by index, and each index maps directly into slides.
            HorizontalPager(
                count = pageCount,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .semantics { contentDescription = an_2.a(2384) },
                state = pagerState
            ) { page ->
                IntroSlide(
                    slide = slides[page],
                    isLastSlide = page == pageCount - 1
                )
            }
        }
    }
}

/**
 * Draws one page: a circular image on top, then the centered title and body.
 */
@Composable
fun IntroSlide(slide: Slide, isLastSlide: Boolean) {
    // Screen width picks the image size: below 480 dp the circle takes 92% of the width (about 331
    // dp on a 360 dp phone), otherwise 40%. aspectRatio keeps it square before clipping to a
    // circle.
    val configuration = LocalConfiguration.current
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(id = slide.imageResource),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 40.dp)
                .fillMaxWidth(if (configuration.screenWidthDp < 480) 0.92f else 0.4f)
                .aspectRatio(1f)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Calling the slide's lambdas here resolves the localized strings in composition.
            SlideTitle(slide.title())
            SlideBody(slide.body())
        }
    }
}

/**
 * The explicit fontSize and color take precedence over the matching values in the subtitle2 style.
 * The style only supplies what is not set here.
 */
@Composable
fun SlideTitle(title: String) = Text(
    text = title,
    color = ThemeColor.Global.Blue.composeColor(),
    modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
    fontStyle = FontStyle.Normal,
    fontSize = FontSize.XXXL.sp,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.subtitle2
)

/**
 * Same pattern as SlideTitle, with a smaller size, grey color and no bottom padding.
 */
@Composable
fun SlideBody(desc: String) = Text(
    text = desc,
    modifier = Modifier.padding(horizontal = 15.dp),
    color = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr.composeColor(),
    fontSize = FontSize.XL.sp,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.subtitle2
)

/**
 * Bottom bar with the single action that leaves the intro.
 */
@Composable
fun SlideBottomBar(
    navController: NavController,
    loginViewModel: LoginViewModel
) {
    val scope = rememberCoroutineScope()

    // Dependencies are resolved through Koin's compose get rather than passed in from
    // IntroSliderScreen.
    val deepLinkHandler = get<DeepLinkHandler>()
    val appSettings = get<AppSettingsDataStoreManager>()
    BottomAppBar(
        backgroundColor = ThemeColor.Component.Surface.composeColor(),
        modifier = Modifier.navigationBarsPadding(),
        elevation = 0.dp,
        contentPadding = PaddingValues(top = 14.dp, bottom = 22.dp)
    ) {

        ProtonButton(
            @NoCoverageGenerated {
                // The settings write is launched and not awaited, so navigation below starts at
                // once, before the write has necessarily finished.
                scope.launch {
                    appSettings.setIntroSliderViewed()
                }

                // Passes the IntroSlides route to the view model, which performs the actual
                // navigation with the controller.
                loginViewModel.navigateByRoute(navController, Routes.IntroSlides)
            },
            Modifier
                .semantics { contentDescription = an_2.a(29243) }
                .padding(horizontal = 15.dp)
                .fillMaxWidth(),
            PaddingValues(vertical = 10.dp),
            ThemeColor.Component.Surface.composeColor(),
            ThemeColor.Component.Accent.composeColor(),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
        ) {
        }
    }
}
