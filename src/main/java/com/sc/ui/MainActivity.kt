/*
 * Hosts the top-level activity, which connects injected view models to the UI by registering
 * observers and coroutine collectors in onCreate. Force-update, connectivity, full-screen and
 * location-prompt signals arrive as LiveData from the dialog view model and the connectivity
 * checker, login changes come from the authentication view model, and app-review steps arrive as a
 * flow. A login change resets the discover page model and the tab store directly, and cachedFlag
 * stops that work from repeating for an unchanged state. Navigation that needs a NavController is
 * queued as lambdas on navigationRequests for a collector to run.
 */
package com.sc.ui

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.sc.core_authentication.appReview.AppReviewStatus
import com.sc.feature_authentication.ui.appReview.appReviewScreen
import com.sc.feature_cyroria.ui.telraro.DiscoverPageView
import com.sc.feature_cyroria.ui.telraro.DiscoverViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.DialogViewModel
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment
import connectivity.ConnectivityCallback
import connectivity.ConnectivityChecker
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogConfig
import dialog.FullScreenDialogFragment
import eqwhbtf.an_2
import app.forceupgrade.ForceUpgradeDialog
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : FragmentActivity() {

    @Inject
    lateinit var discoverViewModel: DiscoverViewModel

    @Inject
    lateinit var authenticationRequiredViewModel: AuthenticationRequiredViewModel

    @Inject
    lateinit var tabViewModel: TabViewModel

    @Inject
    lateinit var dialogViewModel: DialogViewModel

    @Inject
    lateinit var connectivityChecker: ConnectivityChecker

    @Inject
    lateinit var appReviewHelper: AppReviewHelper

    @Inject
    lateinit var stringResources: StringResources

    // Last observed login state; null until the first emission
    private var cachedFlag: Boolean? = null

    /**
     * Assigned only when an app-review fragment is built; the button lambdas read it at click time
     * to dismiss the fragment that owns them.
     */
    private lateinit var fullScreenDialog: AutoDismissDialogFragment

    // Navigation actions that need a NavController to run
    val navigationRequests = MutableSharedFlow<(NavController) -> Unit>(extraBufferCapacity = 1)

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; the result callback ignores the outcome.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects the @Inject fields during super.onCreate, so every setup call below must
        // come after it.
        super.onCreate(savedInstanceState)

        checkForceUpdate()
        checkInternetConnection()
        checkUserIsCurrentlyLoggedIn()
        handleFullScreenDialogs()
        handleAppReviewDialog()
        handleLocationPrompt()
    }

    private fun checkForceUpdate() {
        dialogViewModel.forceUpdateRequired.observe(this) { required ->
            if (required) {
                checkAndInitiateUpdate()
            }
        }
    }

    private fun checkAndInitiateUpdate() {
        // collect never completes, so this coroutine keeps watching the installed version until
        // lifecycleScope is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val updateDialog = ForceUpgradeDialog(this@MainActivity)
            // The version is captured before the dialog is shown, so any later value that differs
            // from it counts as a finished update.
            val currentVersion = updateDialog.installedVersion.value
            updateDialog.show()

            // Close the dialog once the installed version has changed
            updateDialog.installedVersion.collect { version ->
                if (currentVersion != version) {
                    updateDialog.dismiss()
                }
            }
        }
    }

    private fun checkInternetConnection() {
        // Every false emission shows a high-level info dialog; button index 0, or index -1, asks
        // the checker to re-evaluate the connection.
        connectivityChecker.connectionState.observe(this) { isConnected ->
            if (!isConnected) {
                dialogViewModel.show(
                    DialogConfig(
                        title = stringResources.get(an_2.a(19178)),
                        message = stringResources.get(an_2.a(19179)),
                        image = ProtonIcons.WifiX,
                        dialogMode = DialogMode.Info,
                        buttonType = listOf(
                            stringResources.get(an_2.a(19180)),
                            stringResources.get(an_2.a(19181))
                        ),
                        tag = an_2.a(19182),
                        dialogLevel = DialogLevel.HIGH
                    )
                ) { index -> if (index == -1 || index == 0) connectivityChecker.updateState() }
            }
        }

        lifecycleScope.launch {
            // Network monitoring starts two seconds after onCreate; until then connectionState
            // keeps whatever value the checker already held.
            delay(2000L)
            val checker = connectivityChecker
            // A new callback bound to the checker is assigned on each call, replacing the
            // reference to any earlier one.
            checker.callback = ConnectivityCallback(checker)
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build()
            // The current availability is seeded before registration, so observers get a value
            // even if no network event follows.
            checker.connectionState.value = checker.isNetworkAvailable()
            checker.connectivityManager.registerNetworkCallback(networkRequest, checker.callback)
        }
    }

    private fun checkUserIsCurrentlyLoggedIn() {
        authenticationRequiredViewModel.loginState.observe(this) { state ->
            if (cachedFlag != state.enabled) {
                cachedFlag = state.enabled

                if (cachedFlag == true)
                    discoverViewModel.getOrCreatePageView(this)

                if (!state.enabled) {
                    // The router's current value handles the auth requirement first. The reset
                    // below then drops the page view, the cached unauthenticated result and the
                    // pending request, so the next load starts as an initial LOADING load with
                    // more pages allowed.
                    authenticationRequiredViewModel.routerFlow.value.handleAuthRequired()

                    // Reset the discover page to its initial state
                    val model = discoverViewModel
                    model.pageView?.destroy()
                    model.pageView = null
                    model.productsWithoutLoginUseCase.cachedResult = null
                    model.loadState.value = DiscoverPageView.LoadState.LOADING
                    model.canLoadMore.value = true
                    model.isInitialLoad.value = true
                    model.uiState.value = model.initialUiState
                    model.currentRequest = null

                    // Clear tab selections
                    tabViewModel.tabStore.tabs.update { tabs ->
                        tabs.clear()
                        // The list is cleared in place and the same instance is returned as the
                        // new value.
                        tabs
                    }
                }
            }
        }
    }

    private fun handleFullScreenDialogs() {
        dialogViewModel.fullScreenDialogVisible.observe(this) { visible ->
            if (visible) {
                // The dialog currently held by the view model is passed each time full-screen
                // visibility turns true.
                handleSTError(dialogViewModel.getCurrentDialog())
            }
        }
    }

    private fun handleSTError(dialogConfig: DialogConfig?) {
    }

    private fun handleAppReviewDialog() {
        lifecycleScope.launch {
            // Done and Idle only invoke the status callback. The two show states each build a
            // full-screen fragment whose button dismisses it and then invokes the callback; they
            // differ only in showDialog and the tag.
            appReviewHelper.appReviewStatus().collect {
                when (it) {
                    is AppReviewStatus.Done -> it.callback.invoke()
                    is AppReviewStatus.Idle -> it.callback.invoke()
                    is AppReviewStatus.ShowAppReviewDialog -> {
                        // The click lambda reads fullScreenDialog after this assignment has run,
                        // so it dismisses this same fragment.
                        fullScreenDialog = FullScreenDialogFragment(false) {
                            appReviewScreen(
                                showDialog = true,
                                onButtonClick = {
                                    fullScreenDialog.dismiss()
                                    it.callback.invoke()
                                }
                            )
                        }
                        fullScreenDialog.show(supportFragmentManager, an_2.a(16188))
                    }
                    is AppReviewStatus.ShowAppReviewScreen -> {
                        fullScreenDialog = FullScreenDialogFragment(false) {
                            appReviewScreen(
                                showDialog = false,
                                onButtonClick = {
                                    fullScreenDialog.dismiss()
                                    it.callback.invoke()
                                }
                            )
                        }
                        fullScreenDialog.show(supportFragmentManager, an_2.a(16189))
                    }
                }
            }
        }
    }

    private fun handleGooglePayLink(gspAssociationId: String, gspAuthenticationRequest: String) {
        // The action is queued rather than run directly, so that the collector supplies the
        // NavController. With no collector the emission is dropped, and the single buffer slot
        // lets tryEmit succeed while a collector is busy.
        navigationRequests.tryEmit { navController ->
            val link = an_2.a(15275) + gspAssociationId + an_2.a(15276) + gspAuthenticationRequest
            // The link joins the association id and the request around a fixed separator. The
            // prefix is added only when the link does not already start with it, and that check is
            // case-sensitive.
            val prefix = an_2.a(15278)
            // Add the prefix only when the link does not already start with it
            val uri = Uri.parse(if (!link.startsWith(prefix, false)) prefix + link else link)
            navController.navigate(uri)
        }
    }

    // Handle location permission requests
    private fun handleLocationPrompt() {
        // The permission request runs only from the prompt's callback, and permissionLauncher
        // discards its result.
        dialogViewModel.locationPromptRequested.observe(this) { requested ->
            if (requested) {
                dialogViewModel.showLocationPrompt {
                    permissionLauncher.launch(arrayOf(an_2.a(16860)))
                }
            }
        }
    }
}
