/*
 * Hosts an animated navigation graph with three destinations: the article list as the start, a
 * filter screen and a detail screen. All three share the ArticleListViewModel the caller passes
 * in. The list screen's callbacks drive forward navigation: a filter tap appends an index to a
 * route prefix, and an article tap URL-encodes the article's fields into one route string, first
 * sending a click event for two sections. The detail destination reads those fields back from its
 * back-stack arguments. The isFloat state is set to true on every forward navigation and to false
 * on every pop, and each composition uses it to pick the status bar style.
 */
package com.sc.invest.ui.article.list.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sc.analytics.StandardAnalytics
import com.sc.core_logger.Logger
import com.sc.invest.adobe.InvestSection
import com.sc.invest.ui.article.detail.ArticleDetailScreen
import com.sc.invest.ui.article.filter.ArticleFiltersScreen
import com.sc.invest.ui.article.list.ui.ArticleListScreen
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import crypto.StringDecryptor
import invest.ui.SearchCallbacks
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import analytics.section.SectionAnalyticsHelper
import app.filter.ui.WealthStateHolder
import app.theme.ThemeColor
import java.net.URLDecoder
import java.net.URLEncoder
import unnamed.OperationAnalyticsID

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ArticleNavigation(
    isLogin: Boolean,
    onClickLogin: () -> Unit,
    onClickDeeplink: (String?) -> Unit,
    newsListViewModel: ArticleListViewModel = getViewModel(),
    onClickArticleListBackButton: () -> Unit,
    onClickMsgButton: () -> Unit,
    onListPageBackProcess: () -> Unit = {},
    navigationBar: SearchCallbacks
) {
    // Remembered so the back stack survives recomposition; every navigate and popBackStack call in
    // the graph goes through this one controller.
    val navController = rememberAnimatedNavController()
    val systemUiController = rememberSystemUiController()
    // True while the filter or detail screen is shown; selects the status bar style
    var isFloat by remember { mutableStateOf(false) }
    // Resolved from Koin; the same instance sends the page view on entry, the click events from
    // the list and the page view sent when leaving the detail screen.
    val standardAnalytics: StandardAnalytics = get()

    // Keyed on Unit, so the section page view is sent once when this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        SectionAnalyticsHelper.trackSection(standardAnalytics, newsListViewModel.currentType)
    }

    // Runs during composition, so the bar tracks isFloat whenever it changes: a black bar with
    // light icons over the filter and detail screens, and a light bar with dark icons over the
    // list.
    if (isFloat) {
        systemUiController.setStatusBarColor(
            ThemeColor.ResourceColor.BlackRes.toColor(),
            darkIcons = false
        )
    } else {
        systemUiController.setStatusBarColor(
            ThemeColor.ResourceColor.WhiteLightRes.toColor(),
            darkIcons = true
        )
    }

    // The start destination and every route and argument name come from StringDecryptor.decrypt; a
    // route passed to navigate must match one of the patterns registered here.
    AnimatedNavHost(
        navController = navController,
        startDestination = StringDecryptor.decrypt(33548)
    ) {
        // The list destination declares a single boolean argument, which falls back to false when
        // the route omits it.
        composable(
            route = StringDecryptor.decrypt(30284),
            arguments = listOf(
                navArgument(StringDecryptor.decrypt(30283)) {
                    type = NavType.BoolType; defaultValue = false
                },
            ),
        ) {
            // The arguments are positional, so their order must match ArticleListScreen's
            // parameter list; segmentChosen is read from WealthStateHolder each time this
            // destination composes.
            ArticleListScreen(
                navigationBar,
                WealthStateHolder.segmentChosen,
                newsListViewModel,
                onClickLogin,
                { index ->
                    isFloat = true
                    // The index is concatenated directly after the route prefix; isFloat is set
                    // first, so the status bar switches in the same recomposition that shows the
                    // filter screen.
                    navController.navigate(StringDecryptor.decrypt(48522) + index)
                },
                onClickArticleListBackButton,
                onClickMsgButton,
                onListPageBackProcess,
                { entity ->
                    val separator = StringDecryptor.decrypt(48479)
                    isFloat = true
                    // Every encoded piece uses this one charset name; encoding escapes slashes and
                    // other reserved characters, so a URL or title cannot split the route into
                    // extra path segments.
                    val charset = StringDecryptor.decrypt(48481)
                    val encodedUrl = URLEncoder.encode(entity.articleUrl, charset)
                    val encodedTitle = URLEncoder.encode(entity.title, charset)
                    // Compared against one fixed content type string; the result travels as the
                    // second-to-last boolean segment of the route.
                    val isVideo = entity.contentType == StringDecryptor.decrypt(48482)
                    val mediaType = entity.media.type
                    val encodedCaption = URLEncoder.encode(entity.media.caption, charset)
                    val placeholder = StringDecryptor.decrypt(48483)
                    // An empty video URL is replaced by the placeholder, so its slot in the route
                    // still carries text rather than nothing; the image URL below is handled the
                    // same way.
                    val encodedVideoUrl = if (entity.media.videoUrl.isNotEmpty()) {
                        URLEncoder.encode(entity.media.videoUrl, charset)
                    } else {
                        placeholder
                    }
                    val imageUrl = if (entity.media.imageUrl.isNotEmpty()) URLEncoder.encode(entity.media.imageUrl, charset) else placeholder
                    // The tag word is built once from the categories and goes both into the
                    // analytics map and into the route.
                    val tagWord = SectionAnalyticsHelper.joinCategories(entity.categories)
                    val section = newsListViewModel.currentType
                    val name = entity.name
                    val contentType = entity.contentType
                    val nameKey = StringDecryptor.decrypt(48485)
                    val contentTypeKey = StringDecryptor.decrypt(48486)
                    val tagKey = StringDecryptor.decrypt(48489)
                    val segmentKey = StringDecryptor.decrypt(48490)
                    // Only these two sections send a click event; any other section navigates
                    // without one. linkedMapOf keeps insertion order: segment, content type, name,
                    // tag.
                    if (section == InvestSection.MVOG.key) {
                        standardAnalytics.sendPageWithData(
                            OperationAnalyticsID.MVOGArticleClick.value,
                            linkedMapOf(
                                segmentKey to WealthStateHolder.segmentCode,
                                contentTypeKey to contentType,
                                nameKey to name,
                                tagKey to tagWord
                            )
                        )
                    } else if (section == InvestSection.WEALTH_NEEDS.key) {
                        standardAnalytics.sendPageWithData(
                            OperationAnalyticsID.WealthNeedsArticleClick.value,
                            linkedMapOf(
                                segmentKey to WealthStateHolder.segmentCode,
                                contentTypeKey to contentType,
                                nameKey to name,
                                tagKey to tagWord
                            )
                        )
                    }
                    val thumbnail = entity.thumbnail
                    // A null or empty thumbnail is swapped for a fixed default before encoding, so
                    // the thumbnail segment is never blank.
                    val shownThumbnail = if (thumbnail.isNullOrEmpty()) StringDecryptor.decrypt(48491) else thumbnail
                    // Only the navigate call is guarded; if it throws, for example because the
                    // built route matches no destination, the exception message is logged and the
                    // list stays on screen.
                    try {
                        // The route is built as a prefix, then six separator-joined values (URL,
                        // name, thumbnail, content type, tag, title). Next come four values, each
                        // introduced by its own decoded string (video URL, image URL, caption,
                        // media type), and last the two booleans. The order must line up with the
                        // detail pattern registered below.
                        navController.navigate(
                            StringDecryptor.decrypt(48492) + encodedUrl +
                                separator + URLEncoder.encode(entity.name, charset) +
                                separator + URLEncoder.encode(shownThumbnail, charset) +
                                separator + URLEncoder.encode(entity.contentType, charset) +
                                separator + URLEncoder.encode(tagWord, charset) +
                                separator + encodedTitle +
                                StringDecryptor.decrypt(48493) + encodedVideoUrl +
                                StringDecryptor.decrypt(48494) + imageUrl +
                                StringDecryptor.decrypt(48495) + encodedCaption +
                                StringDecryptor.decrypt(48496) + mediaType +
                                separator + isVideo +
                                separator + isLogin
                        )
                    } catch (e: Exception) {
                        isFloat = false
                        Logger.debug(StringDecryptor.decrypt(48497) + e.message)
                    }
                }
            )
        }

        // The filter destination takes one integer argument, which defaults to -1.
        composable(
            route = StringDecryptor.decrypt(30286),
            arguments = listOf(
                navArgument(StringDecryptor.decrypt(30285)) {
                    type = NavType.IntType; defaultValue = -1
                },
            ),
        ) { backStackEntry ->
            val index = backStackEntry.arguments?.getInt(StringDecryptor.decrypt(29169)) ?: -1
            // Intercepts system back so that isFloat is cleared together with the pop; the default
            // back handling would pop but leave the status bar dark.
            BackHandler(enabled = true) {
                isFloat = false
                navController.popBackStack()
            }
            // The trailing lambda is the screen's close action, and it repeats the two steps of
            // the back handler in the same order.
            ArticleFiltersScreen(
                selectedIndex = index,
                newsListViewModel = newsListViewModel
            ) {
                isFloat = false
                navController.popBackStack()
            }
        }

        // The detail destination declares twelve arguments. Six strings have non-null defaults,
        // four strings are nullable with a null default, and two booleans default to false.
        composable(
            route = StringDecryptor.decrypt(30298),
            arguments = listOf(
                navArgument(StringDecryptor.decrypt(30287)) {
                    type = NavType.StringType; defaultValue = StringDecryptor.decrypt(29187)
                },
                navArgument(StringDecryptor.decrypt(30288)) {
                    type = NavType.StringType; defaultValue = StringDecryptor.decrypt(29126)
                },
                navArgument(StringDecryptor.decrypt(30289)) {
                    type = NavType.StringType; defaultValue = StringDecryptor.decrypt(29132)
                },
                navArgument(StringDecryptor.decrypt(30290)) {
                    type = NavType.StringType; defaultValue = StringDecryptor.decrypt(29139)
                },
                navArgument(StringDecryptor.decrypt(30291)) {
                    type = NavType.StringType; defaultValue = StringDecryptor.decrypt(29154)
                },
                navArgument(StringDecryptor.decrypt(30292)) {
                    type = NavType.StringType; defaultValue = StringDecryptor.decrypt(18055)
                },
                navArgument(StringDecryptor.decrypt(30293)) {
                    type = NavType.StringType; defaultValue = null; nullable = true
                },
                navArgument(StringDecryptor.decrypt(30294)) {
                    type = NavType.StringType; defaultValue = null; nullable = true
                },
                navArgument(StringDecryptor.decrypt(30295)) {
                    type = NavType.StringType; defaultValue = null; nullable = true
                },
                navArgument(StringDecryptor.decrypt(30296)) {
                    type = NavType.StringType; defaultValue = null; nullable = true
                },
                navArgument(StringDecryptor.decrypt(30297)) {
                    type = NavType.BoolType; defaultValue = false
                },
                navArgument(StringDecryptor.decrypt(30283)) {
                    type = NavType.BoolType; defaultValue = false
                },
            ),
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments
            // The bundle itself may be null, so every read below falls back to this empty value or
            // to false.
            val empty = StringDecryptor.decrypt(18449)
            val charset = StringDecryptor.decrypt(18451)
            // Article, headline, thumbnail and title are URL-decoded. Video URL, caption, image
            // URL and media type instead get a case-sensitive literal replace of target by
            // replacement. Content type and tag word are used as read.
            val article = URLDecoder.decode(arguments?.getString(StringDecryptor.decrypt(18450)) ?: empty, charset)
            val replacement = StringDecryptor.decrypt(18452)
            val target = StringDecryptor.decrypt(18453)
            val videoUrl = arguments?.getString(StringDecryptor.decrypt(18454))?.replace(target, replacement, false) ?: empty
            val caption = arguments?.getString(StringDecryptor.decrypt(18455))?.replace(target, replacement, false) ?: empty
            val imageUrl = arguments?.getString(StringDecryptor.decrypt(18456))?.replace(target, replacement, false) ?: empty
            val mediaType = arguments?.getString(StringDecryptor.decrypt(18457))?.replace(target, replacement, false) ?: empty
            val headline = URLDecoder.decode(arguments?.getString(StringDecryptor.decrypt(18458)) ?: empty, charset)
            val thumbnail = URLDecoder.decode(arguments?.getString(StringDecryptor.decrypt(18459)) ?: empty, charset)
            val contentType = arguments?.getString(StringDecryptor.decrypt(18460)) ?: empty
            val tagWord = arguments?.getString(StringDecryptor.decrypt(18461)) ?: empty
            val title = URLDecoder.decode(arguments?.getString(StringDecryptor.decrypt(18462)) ?: empty, charset)
            // getBoolean with a false default covers a missing key, and the elvis operator covers
            // a missing bundle.
            val isVideo = arguments?.getBoolean(StringDecryptor.decrypt(18463), false) ?: false
            val isLoggedIn = arguments?.getBoolean(StringDecryptor.decrypt(18464), false) ?: false
            // The shared pop action clears isFloat before popping, so the status bar returns to
            // the light style together with the list.
            val onPopBack = {
                isFloat = false
                navController.popBackStack()
            }
            // The arguments are positional and must follow ArticleDetailScreen's parameter order
            // exactly; swapping two string arguments would compile but show the wrong fields.
            ArticleDetailScreen(
                article,
                contentType,
                thumbnail,
                tagWord,
                title,
                videoUrl,
                imageUrl,
                mediaType,
                caption,
                headline,
                newsListViewModel,
                isLoggedIn,
                isVideo,
                {
                    // The section page view is sent again before popping, so going back to the
                    // list records the same event as the first entry did in LaunchedEffect.
                    SectionAnalyticsHelper.trackSection(standardAnalytics, newsListViewModel.currentType)
                    onPopBack()
                },
                onClickLogin,
                onClickDeeplink
            )
        }
    }
}

/**
 * The form ArticleListFragment calls. navigator is the graph's navigation bar, onBack the list's
 * back button, and onSearch opens a link (the invest bridge's onSearch reads it as a deep link), as
 * onClickDeeplink does. theme carries WealthStateHolder.segmentChosen, which the graph reads itself
 * as the login flag; the name says nothing of login, so it is taken and not read. onName,
 * onArticleFilterCategoryClick and onFilterApply have no counterpart in the graph (its filter
 * screen is its own destination) and the fragment gives no login or message action.
 */
@Composable
fun ArticleNavigation(
    theme: Boolean,
    onSearch: (String) -> Unit,
    onName: () -> Unit,
    onBack: () -> Unit,
    onArticleFilterCategoryClick: () -> Unit,
    onFilterApply: () -> Unit,
    navigator: SearchCallbacks,
) {
    ArticleNavigation(
        isLogin = WealthStateHolder.segmentChosen,
        onClickLogin = {},
        onClickDeeplink = { link -> link?.let(onSearch) },
        onClickArticleListBackButton = onBack,
        onClickMsgButton = {},
        navigationBar = navigator,
    )
}
