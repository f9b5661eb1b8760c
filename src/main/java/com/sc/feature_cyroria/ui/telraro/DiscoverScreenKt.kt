/*
 * Builds the Discover tab screen in Compose as a column: an optional app bar, then either a
 * loading surface or an embedded Android view supplied by the view model, then an optional divider
 * and bottom navigation bar. The route composable resolves both view models through Koin and
 * passes them to the screen. Three view-model state flows drive the layout and are collected with
 * lifecycle awareness, so each emission recomposes the column. The embedded view comes from
 * getOrCreatePageView, so the view model, not Compose, decides whether a page view is reused.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_config.composeutils.LocalActivityModelStoreOwner
import com.sc.core_model.enum_.ModuleName
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_navigation.ui.BottomNavigationBar
import com.sc.feature_smartappbar.ui.appbar.Level1AppBar
import com.sc.ui_components.common_header.config.LogoutButtonStyle
import com.sc.ui_components.image.PageWithBackgroundImage
import crypto.StringLookup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import org.koin.androidx.compose.getViewModel
import app.theme.ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr
import app.theme.ThemeColor.ResourceColor.ThemeLightGreyLightestRes
import app.theme.ThemeColor.ResourceColor.WhiteRes

@Composable
fun WebUIDiscoveryScreen(
    viewModel: DiscoverViewModel,
    tabNavigationViewModel: TabNavigationViewModel,
) {
    // visibleState controls the app bar and refreshState controls the bottom bar, each read as a
    // plain Boolean for this composition.
    val isTitleBarVisible =
        viewModel.visibleState.collectAsStateWithLifecycle().value
    val isBottomTabBarVisible =
        viewModel.refreshState.collectAsStateWithLifecycle().value
    // Only LOADING counts as loading; every other LoadState shows the embedded content.
    val isLoading =
        viewModel.loadState.collectAsStateWithLifecycle().value == DiscoverPageView.LoadState.LOADING
    ProvideWindowInsets {
        PageWithBackgroundImage {
            Column(modifier = Modifier.fillMaxSize().systemBarsPadding().testTag(StringLookup.get(45316))) {
                if (isTitleBarVisible) {
                    Level1AppBar(
                        backgroundColor = Color.Transparent,
                        modifier = Modifier.testTag(StringLookup.get(45317)),
                        iconColor = GlobalBackgroundColorAttr,
                        moduleName = ModuleName.Discover,
                        logoutButtonStyle = LogoutButtonStyle.LIGHT_NITRO_7
                    )
                }
                // Both branches use weight(1f), so the middle area takes whatever height the
                // optional bars leave.
                if (isLoading) {
                    LoadingComponent(
                        modifier = Modifier.weight(1f).testTag(StringLookup.get(45318)),
                        color = WhiteRes.composeColor()
                    )
                } else {
                    WebUIDiscoveryScreenContent(
                        modifier = Modifier.weight(1f),
                        viewModel = viewModel,
                    )
                }
                // The divider is drawn only together with the navigation bar, so a hidden bar
                // leaves no stray line.
                if (isBottomTabBarVisible) {
                    Divider(
                        modifier = Modifier.fillMaxWidth().testTag(StringLookup.get(45319)),
                        color = ThemeLightGreyLightestRes.composeColor(), thickness = 0.5.dp
                    )
                    BottomNavigationBar(tabNavigationViewModel)
                }
            }
        }
    }
}

@Composable
fun WebUIDiscoveryScreenContent(
    modifier: Modifier,
    viewModel: DiscoverViewModel
) {
    // The factory runs each time AndroidView enters composition, so switching from loading back to
    // content calls getOrCreatePageView again; with no update lambda, later state changes never
    // reach the view through Compose.
    BoxWithConstraints(modifier) {
        AndroidView(
            factory = { context ->
                viewModel.getOrCreatePageView(context)
            },
        )
    }
}

/**
 * The tab view model is taken from the activity-scoped owner, and the non-null assertion throws if
 * LocalActivityModelStoreOwner has no value here.
 */
@Composable
fun WebUIDiscoveryScreenRoute(
    viewModel: DiscoverViewModel = getViewModel(),
    tabNavigationViewModel: TabNavigationViewModel = getViewModel(viewModelStoreOwner = LocalActivityModelStoreOwner.current!!)
) {
    WebUIDiscoveryScreen(viewModel = viewModel, tabNavigationViewModel = tabNavigationViewModel)
}

@Composable
fun LoadingComponent(modifier: Modifier = Modifier, color: Color =
    GlobalBackgroundColorAttr.composeColor().copy(alpha = 0.7f)) {
    Surface(modifier.semantics { contentDescription = StringLookup.get(36586) }, color = color) {
        // The box fills the surface and centres an indeterminate spinner over the given colour.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
