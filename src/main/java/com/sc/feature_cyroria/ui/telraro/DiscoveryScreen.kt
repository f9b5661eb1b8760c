/*
 * Route for the product discovery landing screen. It records a screen-view analytics event and
 * renders ProductSolutionsScreen with the data and config held by TelraRoForYouViewModel. By
 * default, TabNavigationViewModel is taken from the activity-level ViewModelStoreOwner, so it is
 * shared with other screens in the same activity. That owner must be provided, or the non-null
 * assertion throws.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_config.composeutils.LocalActivityModelStoreOwner
import com.sc.core_navigation.TabNavigationViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun DiscoveryScreenRoute(telraRoForYouViewModel: TelraRoForYouViewModel, tabNavigationViewModel: TabNavigationViewModel = koinViewModel<TabNavigationViewModel>(viewModelStoreOwner = LocalActivityModelStoreOwner.current!!)) {
    val lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(lifecycle) {
        // The block starts once the lifecycle reaches CREATED and is cancelled only when it falls
        // below that, so the screen is tracked once per lifecycle rather than on every resume.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            StandardAnalytics.getInstance().trackScreen(AppKey.CyroRiaLanding.value)
        }
    }
    ProductSolutionsScreen(telraRoForYouViewModel.defaultTabFlow.value, tabNavigationViewModel, telraRoForYouViewModel.defaultTabIndex)
}
