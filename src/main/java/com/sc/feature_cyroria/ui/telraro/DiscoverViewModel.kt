/*
 * Keeps one lazily built DiscoverPageView alive across recompositions and configuration changes,
 * and exposes its loading progress as a StateFlow that the UI can collect. getOrCreatePageView
 * builds the view on first call, wires a load listener that copies each state into loadState, and
 * applies defaultTab. Later calls return that same view. The navigation and product use case
 * dependencies are resolved lazily through Koin.
 */
package com.sc.feature_cyroria.ui.telraro

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import androidx.lifecycle.ViewModel
import com.sc.feature_cyroria.domain.usecases.GetProductsWithoutLoginUseCase
import com.sc.feature_cyroria.navigation.TelraRoInnerNavigationActions
import com.sc.feature_cyroria.util.EnableWebModule
import com.sc.securewebview.util.SecureWebViewManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DiscoverViewModel : ViewModel(), KoinComponent {

    /**
     * Holds a Context-bound view beyond a single screen; the lint warning about leaking it is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    var pageView: DiscoverPageView? = null
    /**
     * Read once when the ViewModel is built; enabledState starts from this value and does not
     * re-read the module.
     */
    val enabled = EnableWebModule().discoverDiff.enabled
    val enabledState = MutableStateFlow(enabled)
    var defaultTab: String? = null
    val navigationActions by inject<TelraRoInnerNavigationActions>()
    private val getProductsUseCase by inject<GetProductsWithoutLoginUseCase>()
    val visibleState = MutableStateFlow(true)
    val refreshState = MutableStateFlow(true)
    /**
     * Stays LOADING until the page view's listener reports a new state.
     */
    val loadState = MutableStateFlow(DiscoverPageView.LoadState.LOADING)

    private var pageContext: MutableContextWrapper? = null

    fun getOrCreatePageView(context: Context): DiscoverPageView {
        if (pageView == null) {
            SecureWebViewManager.debugEnabled = false
            pageContext = MutableContextWrapper(context)
            pageView = DiscoverPageView(pageContext!!)
            pageView!!.setPageLoadListener(object : DiscoverPageView.PageLoadListener {

                override fun onLoadStateChanged(state: DiscoverPageView.LoadState) {
                    loadState.value = state
                }
            })
            // defaultTab is applied only when the view is first created, so setting it after the
            // first call does not affect the existing view.
            defaultTab?.let { pageView!!.setDefaultTab(it) }
        }
        // On later calls the original view is returned, now bound to the passed context.
        pageContext?.baseContext = context
        return pageView!!
    }

    companion object
}
