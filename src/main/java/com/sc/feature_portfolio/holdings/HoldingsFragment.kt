/*
 * Shows the portfolio holdings screen as Compose content inside a fragment that requires
 * authentication. Screen logging happens on creation. View creation first sets up the behavior
 * (section expansion, start, banner values from navigation arguments) and only then sets the
 * content. The content puts the holdings nav host inside the theme, the fragment and navigator
 * providers, and a guide overlay tied to the behavior's loading state. When a navigation argument
 * and a stored setting both match fixed values, it starts collecting debit card holdings into a
 * state. After the view is created, it runs an optional callback registered in Koin.
 */
package com.sc.feature_portfolio.holdings

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.navArgs
import account.multicurrency.MultiCurrencyDebitCardData
import app.analytics.AnalyticsLogger
import holdings.HoldingsFragmentArgs
import app.deeplink.NavHostDestination
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_model.use_cases.CustomerOffersUseCase
import com.sc.feature_portfolio.common.ui.HoldingsNavHost
import com.sc.feature_portfolio.multi_currency.debit_card.MultiCurrencyDebitCardViewModel
import com.sc.feature_portfolio.navigation.LocalNavigator
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.compose.LocalFragment
import com.sc.ui_components.overlay.GuideOverlayOfHomePage
import eqwhbtf.an_2
import errors.showDebitCardErrorDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import storage.SecureStorage

class HoldingsFragment : AuthenticationRequiredFragment() {
    /**
     * Provided by Koin and passed to HoldingsNavHost, so this instance holds the loading, banner
     * and section state the screen shows.
     */
    private val behavior: HoldingsBehavior by viewModel()
    /**
     * Obtained through the Jetpack viewModels() delegate rather than Koin, and scoped to this
     * fragment.
     */
    private val debitCardViewModel: MultiCurrencyDebitCardViewModel by viewModels()
    private val navArgs: HoldingsFragmentArgs by navArgs()
    private val analytics: AnalyticsLogger by inject()
    /**
     * Updated on every route change reported by the nav host; true only when the new route equals
     * one fixed route.
     */
    var showGuide: Boolean = false
    private val customerOffersUseCase: CustomerOffersUseCase by inject()
    /**
     * Public so that DebitCardRequestRunnable can write the request details.
     */
    val remoteConfig by inject<SecureStorage>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, so a recreated fragment logs the screen again.
        AnalyticsLogger.AnalyticsDefaults.logScreen(analytics, an_2.a(37083))

    }
    @SuppressLint("CoroutineCreationDuringComposition", "UnrememberedMutableState")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These behavior calls run before setContent, so the first composition already sees their
        // effects.
        behavior.onSectionExpanded()
        // Read once per view creation with a default value; the later comparison uses this value,
        // not a live one.
        val show = remoteConfig.getString(an_2.a(37085), an_2.a(37086))
        val view = requireContext().let { ComposeView(it) }
        behavior.onStart()
        // The banner state is replaced outright with the card number from the navigation
        // arguments.
        behavior.bannerState.update { navArgs.ccNumber }
        // A true refresh argument forces the banner visible; when it is false, visibility is left
        // unchanged.
        if (navArgs.refresh) {
            behavior.setBannerVisible(true)
        }
        view.setContent {
            ProtonComposeTheme {
                val navController = rememberNavController()
                DisposableEffect(navController) {
                    navController.addOnDestinationChangedListener(DestinationChangedLogger)
                    onDispose { navController.removeOnDestinationChangedListener(DestinationChangedLogger) }
                }
                CompositionLocalProvider(
                    LocalFragment provides this,
                    LocalNavigator provides NavHostDestination(navController)
                ) {
                    GuideOverlayOfHomePage(
                        isOverlayGuideHasBeenDisplayed = behavior.isLoading,
                        content = {
                            HoldingsNavHost(
                                holdingsViewModel = behavior,
                                onPageChange = {
                                    showGuide = it == an_2.a(27140)
                                }
                            )
                        }
                    )
                }

                // The debit card request starts only when both the navigation type and the stored
                // setting equal their fixed values.
                if(navArgs.type == an_2.a(14249) && show == an_2.a(14250)){
                    // A fixed value is written to secure storage as soon as this branch first runs,
                    // before any holdings data arrives.
                    LaunchedEffect(Unit) { remoteConfig.putString(an_2.a(14251), an_2.a(14252)) }
                    // The delayed runnable gets this same state object, which collection keeps
                    // filled with the latest emitted list.
                    val collectedDataState: MutableState<List<MultiCurrencyDebitCardData>> =
                        remember { mutableStateOf(emptyList()) }
                    LaunchedEffect(Unit) {
                        // The async block only obtains the flow. It is awaited, and collection
                        // then pushes each emission into the state.
                        val deferredResult = async {
                            debitCardViewModel.getHoldingsFlow(Dispatchers.IO,
                                {},
                                {
                                    // A true result shows the error dialog. A false result posts
                                    // DebitCardRequestRunnable on the main looper to run after
                                    // 2000 ms.
                                    if(it) {
                                        showDebitCardErrorDialog(this@HoldingsFragment)
                                    } else {
                                        val handler = Handler(Looper.getMainLooper())
                                        handler.postDelayed(
                                            DebitCardRequestRunnable(
                                                this@HoldingsFragment,
                                                collectedDataState,
                                                view,
                                                navController
                                            ),
                                            2000 // 2000 milliseconds = 2 seconds
                                        )
                                    }
                                }
                            )

                        }
                        // Collection runs in the effect's scope until the flow completes or the
                        // effect leaves the composition.
                        val result = deferredResult.await()
                        result.collect { data ->
                            collectedDataState.value = data
                        }
                    }
                }
            }
        }
        return view
    }

    @OptIn(KoinInternalApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Invokes the callback registered in Koin under this qualifier, if there is one
        getKoinScope().getOrNull<() -> Unit>(named(an_2.a(37089)))?.invoke()
    }

    companion object
}
