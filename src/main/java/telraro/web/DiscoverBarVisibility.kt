/*
 * Maps visibility requests by target id onto the view model: titleBar drives visibleState,
 * bottomTabBar drives refreshState, and any other id is ignored.
 */
package telraro.web

import com.sc.feature_cyroria.ui.telraro.DiscoverViewModel

import visibility.TargetVisibilityListener

class DiscoverBarVisibility(private val viewModel: DiscoverViewModel) : TargetVisibilityListener {
  override fun setVisible(isShow: Boolean, vararg targetIds: String) {
    for (id in targetIds) {
      when (id) {
        "titleBar" -> viewModel.visibleState.value = isShow
        "bottomTabBar" -> viewModel.refreshState.value = isShow
      }
    }
  }
}
