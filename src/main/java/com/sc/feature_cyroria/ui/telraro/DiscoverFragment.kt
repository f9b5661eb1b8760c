/*
 * Hosts the product Discover tab. It reads a deep link from the fragment arguments, works out
 * which tab to preselect, and passes that tab to both view models. It then shows either the native
 * DiscoveryScreen or the web Discover screen. The web page view comes from DiscoverViewModel, and
 * this fragment pauses it, resumes it and sends back presses to it only while contentAvailable is
 * true. The arguments are read once in onCreateView and then cleared.
 */
package com.sc.feature_cyroria.ui.telraro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_config.composeutils.LocalActivityModelStoreOwner
import com.sc.core_navigation.MenuIdTab
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_utils.hasContent
import com.sc.feature_cyroria.navigation.TelraRoInnerNavigationActions
import com.sc.feature_cyroria.ui.telraro.productList.HKCategoryType
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import eqwhbtf.an_2
import telraro.web.DiscoverBarVisibility
import org.koin.androidx.compose.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import kotlin.text.Regex

class DiscoverFragment : AuthenticationRequiredFragment() {

    private val forYouViewModel: TelraRoForYouViewModel by viewModel()
    private val discoverViewModel: DiscoverViewModel by viewModel()

    /**
     * Whether the web Discover content is enabled and has not failed to load
     */
    val contentAvailable: Boolean
        get() = discoverViewModel.enabledState.value && discoverViewModel.loadState.value != DiscoverPageView.LoadState.FAILED

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        var defaultTab: String? = null
        with(forYouViewModel) {
            val fallback = an_2.a(40750)

            // deepLinkUrl is set on forYouViewModel to the data URI of an Intent stored in the
            // arguments, or to fallback when there are no arguments, no Intent or no data.
            deepLinkUrl = arguments?.let {
                @Suppress("DEPRECATION")
                val intentData = it.getParcelable<Intent>(an_2.a(40751))
                intentData?.data?.toString()
            } ?: fallback

            // Used as Selected Tag on Product Discover Swipe View
            Uri.parse(deepLinkUrl).let {
                // A non-blank query parameter wins; the branches below derive a tab only when it
                // is missing or blank, and otherwise adjust it or the URL.
                defaultTab = it.getQueryParameter(an_2.a(40752))
                if (defaultTab.isNullOrBlank()) {
                    // With no parameter, the whole URL decides: a URL containing one marker maps
                    // to deposits, two exact URLs map to cards and loan, and anything else uses
                    // the same fallback as the URL.
                    when {
                        deepLinkUrl != null && deepLinkUrl!!.contains(an_2.a(40753)) -> defaultTab =
                            HKCategoryType.DEPOSITS.value
                        deepLinkUrl == an_2.a(40754) -> defaultTab = HKCategoryType.CARDS.value
                        deepLinkUrl == an_2.a(40755) -> defaultTab = HKCategoryType.LOAN.value
                        else -> defaultTab = fallback
                    }
                } else if (Regex(an_2.a(40756)).matches(defaultTab!!)) {
                    // A value matching the pattern is taken as a numeric index and stored in
                    // defaultTabIndex; only when it parses to 2 is the tab text also swapped for a
                    // fixed name, so index 1 keeps its original text as the tab.
                    defaultTabIndex = defaultTab!!.toInt()
                    if (defaultTabIndex == 2) defaultTab = an_2.a(40757)
                } else {
                    // Otherwise the parameter is a tab name: a URL containing linkPrefix has its
                    // first 20 characters dropped to give the tab, while a URL containing the
                    // other marker is rewritten to linkPrefix plus the lower-cased tab, leaving
                    // defaultTab unchanged.
                    val linkPrefix = an_2.a(40758)
                    if (deepLinkUrl != null && deepLinkUrl!!.contains(linkPrefix)) {
                        defaultTab = deepLinkUrl!!.substring(20)
                    } else if (deepLinkUrl != null && deepLinkUrl!!.contains(an_2.a(40760))) {
                        deepLinkUrl =
                            linkPrefix + defaultTab!!.lowercase(Locale.ROOT)
                    }
                }
            }

            // Only text that StringUtils2.hasContent accepts reaches the view model, where it is
            // emitted to defaultTabFlow before selectTab is called.
            defaultTab?.takeIf { hasContent(it) }?.apply {
                defaultTabFlow.tryEmit(this)
                selectCategory(this)
            }
        }

        // This check must run before the arguments are cleared below, because a later onCreateView
        // on the same fragment sees null arguments and resets the web default tab instead of
        // reapplying the old deep link.
        if (arguments != null) {
            discoverViewModel.defaultTab = defaultTab
            discoverViewModel.pageView?.setDefaultTab(defaultTab)
        } else {
            discoverViewModel.defaultTab = null
            discoverViewModel.pageView?.setDefaultTab(null)
        }
        // Clear all arguments
        arguments = null
        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                // loadState is collected as Compose state, so a FAILED load recomposes into the
                // native screen; the selection map comes from the TabNavigationViewModel owned by
                // LocalActivityModelStoreOwner.
                val loadState by discoverViewModel.loadState.collectAsStateWithLifecycle()
                val tabNavigationViewModel: TabNavigationViewModel =
                    getViewModel(viewModelStoreOwner = LocalActivityModelStoreOwner.current!!)

                val selectionMap by tabNavigationViewModel.selectionState.counts.collectAsStateWithLifecycle()
                val selectedDiscoverId = selectionMap[MenuIdTab.Discover.menuId]
                // A selection of -1 for the Discover menu id sets isDisableByRTIM, which forces
                // the native DiscoveryScreen just as unavailable or failed web content does.
                val isDisableByRTIM = selectedDiscoverId != null && selectedDiscoverId == -1
                ProtonComposeTheme {
                    if (isDisableByRTIM || !contentAvailable || loadState == DiscoverPageView.LoadState.FAILED){
                        DiscoveryScreenRoute(forYouViewModel, tabNavigationViewModel)
                    } else {
                        WebUIDiscoveryScreen(discoverViewModel, tabNavigationViewModel)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The visibility listener is removed on pause and a new DiscoverBarVisibility is attached
        // on resume, so the page view reports bar changes only while the fragment is resumed.
        if (contentAvailable) {
            discoverViewModel.getOrCreatePageView(requireContext()).apply {
                setTargetVisibleStateChangeListener(null)
                onPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (contentAvailable) {
            discoverViewModel.getOrCreatePageView(requireContext()).apply {
                onResume()
                setTargetVisibleStateChangeListener(DiscoverBarVisibility(discoverViewModel))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (contentAvailable) {
            // The callback is added only if web content is available when the view is created, and
            // it is tied to viewLifecycleOwner, so it goes away with the view; while enabled it
            // takes every back press.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    discoverViewModel.run {
                        val discoverPageView = getOrCreatePageView(requireContext())
                        // Back moves within the web page unless the page cannot go back or already
                        // shows the DiscoverConfig.tabLabel URL; in either case the navigation
                        // stack is popped instead.
                        if (discoverPageView.canGoBack() && discoverPageView.url != DiscoverConfig.getTabLabel()) {
                            discoverPageView.onBack(hardwareBack = true)
                        } else {
                            navigationActions.popBackStack()
                        }
                    }
                }
            }
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        }
    }
}
