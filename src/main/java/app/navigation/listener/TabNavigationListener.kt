/*
 * Keeps the tab bar in step with navigation. On each destination change it matches the deep-link
 * host against the tab routes, stores the matching index as the selected tab, and resets the
 * Discover tab's badge count when it is positive.
 */
package app.navigation.listener

import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDestination

import com.sc.core_navigation.MenuIdTab
import com.sc.ui.MainActivity

import kotlinx.coroutines.flow.update

class TabNavigationListener(private val activity: MainActivity) :
  NavController.OnDestinationChangedListener {
  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    val vm = activity.tabViewModel
    // Host of the deep-link URI, or empty with no deep link, which then matches only a tab whose
    // route is "/".
    val routeId = arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)
      ?.data
      ?.host
      .orEmpty()
    // Nothing is updated until the tab list exists.
    val tabs = vm.tabs ?: return
    // Fall back to the first tab when no tab matches the deep link host
    var selectedPosition = tabs.indexOfFirst { "/$routeId" == it.route }
    if (selectedPosition < 0) {
      selectedPosition = 0
    }
    vm.selectedTab.set(selectedPosition)
    val tabItem = tabs[selectedPosition]
    if (tabItem.tabId == MenuIdTab.Discover.menuId) {
      val tabId = tabItem.tabId
      val counts = vm.selectionState.counts
      // A missing count entry counts as zero, so the map is written only when the count is
      // positive.
      if ((counts.value[tabId] ?: 0) > 0) {
        counts.update { it.toMutableMap().apply { put(tabId, 0) } }
      }
    }
  }
}
