/*
 * Routes actions sent from a web page over a JavaScript bridge to native behaviour: in-app
 * navigation to URIs, a PIN-reset request that leads to re-registration, logout, and a maintenance
 * check. The handler matches the action string against constants resolved through StringLookup,
 * parses the payload as a JSON array, and works through services pulled from Koin. Navigation goes
 * through NavigationDispatcher, except for the empty-deeplink case, which uses the host fragment's
 * controller directly. Only the maintenance check answers the page through the callback.
 */
package com.sc.feature_ember.jshandler

import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.ui.callbacks.AuthenticationRouter
import app.ui.callbacks.RegistrationActions
import com.sc.connectivity.authentication.RegistrationState
import com.sc.feature_melvavo.domain.usecases.ForgotPINUseCase
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction
import crypto.StringLookup
import app.deeplink4.MaintenanceDeepLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.shell.MaintenanceManager
import app.navigation.NavigationDispatcher
import app.network.response.ApiResult
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session2.SessionManager
import app.session3.SessionStore
import java.net.URLEncoder

class EmberHandler(bridgeInterfaceImpl: BridgeInterfaceImpl) : BridgeHandler, KoinComponent {

    private val bridgeInterface: BridgeInterface = bridgeInterfaceImpl
    /**
     * Each injected dependency is resolved lazily from Koin on first access, so a missing
     * definition fails at that use rather than at construction.
     */
    private val forgotPinUseCase by inject<ForgotPINUseCase>()
    private val navigationHelper by inject<NavigationDispatcher>()
    private val sessionManager by inject<SessionManager>()
    private val melvaVoManager by inject<AuthenticationRouter>()
    private val registrationManager by inject<RegistrationActions>()
    private val userSessionProvider by inject<SessionStore>()
    private val maintenanceRepository by inject<MaintenanceManager>()

    companion object {
        // These values are fixed when the companion initialises. The handler compares the incoming
        // action with them by string equality, and an action that matches none of them does
        // nothing.
        val OPEN_WEBVIEW = StringLookup.lookup(21722)
        val OPEN_NATIVE = StringLookup.lookup(21723)
        val FORGOT_PIN = StringLookup.lookup(21721)
        val LOGOUT = StringLookup.lookup(21720)
        val IS_APP_IN_MAINTENANCE = StringLookup.lookup(21717)
        val COMPONENT = StringLookup.lookup(21718)
        val TRUE = StringLookup.lookup(21719)
    }

    override fun handler(action: String, data: String, function: CallBackFunction) {
        when (action) {
            OPEN_WEBVIEW -> {
                // The data must be a JSON array with at least one element, or JSONArray or
                // getString throws. The empty check only skips a blank URL.
                val urlString = JSONArray(data).getString(0)
                if(!urlString.isNullOrEmpty()){
                    navigationHelper.navigate { navController ->
                        val uri = urlString.toUri()
                        navController.navigate(uri)
                    }
                }
            }
            OPEN_NATIVE -> {
                val deeplinkURl = JSONArray(data).getString(0)
                if(!deeplinkURl.isNullOrEmpty()){
                    navigationHelper.navigate { navController ->
                        val uri = deeplinkURl.toUri()
                        navController.navigate(
                            uri,
                            navOptions {
                                // This pops the back stack up to and including the payment
                                // dashboard before showing the deeplink, so Back returns neither
                                // to the dashboard nor to anything above it.
                                popUpTo(com.sc.feature_payments.R.id.paymentDashboardFragment) {
                                    inclusive = true
                                }
                            }
                        )
                    }
                } else {
                    // With an empty deeplink, the page is closed by stepping back from the host
                    // fragment.
                    val navController = bridgeInterface.hostFragment.findNavController()
                    navController.navigateUp()
                }

            }

            FORGOT_PIN -> {
                // The request runs on an IO coroutine that is not tied to any lifecycle. On a
                // non-success result nothing happens, and the page gets no reply.
                CoroutineScope(Dispatchers.IO).launch {
                    val result = forgotPinUseCase.requestForgotPin()
                    if (result is ApiResult.SuccessResult) {
                        // When the session has no userId, a constant from StringLookup is passed
                        // instead.
                        registrationManager.handleRegistrationState(
                            id = userSessionProvider.userId ?: StringLookup.lookup(42208),
                            state = RegistrationState.RE_REGISTER,
                            callback = {}
                        )
                    }
                }
            }

            LOGOUT -> {
                CoroutineScope(Dispatchers.Main).launch {
                    melvaVoManager.goToLogoutSummary()
                }
                // This runs on the calling thread straight after the launch, without waiting for
                // the logout-summary navigation that is queued on the main dispatcher.
                sessionManager.logout()
            }

            IS_APP_IN_MAINTENANCE -> {
                val requestData = JSONArray(data)
                val component = requestData.getString(0)
                // The page's first argument only acts as a flag compared with TRUE, while the
                // screen content is read under the fixed COMPONENT key. For example, an argument
                // equal to TRUE with a stored entry gives true, and any other argument gives false
                // even when an entry exists.
                val maintenanceScreenData = maintenanceRepository[COMPONENT]

                // Answers the page first, then opens the maintenance screen when it applies
                val isAppInMaintenance = (component == TRUE && maintenanceScreenData != null)
                function.success(isAppInMaintenance)
                if (isAppInMaintenance) {
                    maintenanceScreenData?.let { mData ->
                        navigationHelper.navigate { navController->
                            val header = URLEncoder.encode(mData.header, "UTF-8")
                            val errorDesc = URLEncoder.encode(mData.errorDesc, "UTF-8")
                            val uri =
                                MaintenanceDeepLink(header, errorDesc).buildUri(bridgeInterface.context)
                            navController.navigate(uri)
                        }
                    }
                }
            }
        }
    }
}
