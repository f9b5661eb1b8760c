/*
 * Hosts the mobile key registration screen as a Compose view inside a fragment that requires
 * authentication. onCreate reads the navigation arguments and prepares the shared
 * MobileKeyViewModel, resetting stored form data for a re-registration or marking the state as
 * success otherwise. It also registers an auto-logout action with the injected tracker and starts
 * it. onViewCreated wires up the fragment-result and navigation-result callbacks, which feed back
 * into the view model. onDestroyView hands the tracker a different action and clears the logged-in
 * flag.
 */
package com.sc.feature_melvavo.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.connectivity.authentication.RegistrationState
import com.sc.core_logger.Logger
import com.sc.core_utils.ActivityProvider
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.utils.AutoUtilsAction
import com.sc.feature_melvavo.utils.RegistrationAutoLogoutAction
import app.analytics.SessionTimer
import app.flags.StabilityMarker
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_utils.extensions.observeNavResult
import constants.MobileKeyRegistrationArgs
import eqwhbtf.an_2
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sessionidle.AnalyticsTracker
import storage.SecureStorage
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

class MobileKeyRegistrationFragment :
    AuthenticationRequiredFragment(), KoinComponent {

    /**
     * registrationState arrives as an enum name string, so it is compared with .name and parsed
     * with valueOf below.
     */
    private val navArgs by navArgs<MobileKeyRegistrationArgs>()

    val viewModel: MobileKeyViewModel by viewModel()

    private val actionDispatcher by inject<AnalyticsTracker>()

    private val formTracker by inject<SecureStorage>()

    private val analytics by inject<StandardAnalytics>()

    private val activityProvider by inject<ActivityProvider>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.debug(an_2.a(44478))
        // Re-registration restarts the setup form and its analytics
        if (navArgs.registrationState == RegistrationState.RE_REGISTER.name) {
            // A view model kept across recreation still holds its state, so the form is reset only
            // when the state is new.
            if (viewModel.uiState.value == null) {
                analytics.trackScreen(AppKey.SetUpMobileKey.value)
                analytics.firePageLoaded()
                // Stores the form start time in a shared object so the setup duration can later be
                // measured from this point.
                SessionTimer.startTime = Date()
                OperationAnalyticsID.SetUpMobileKeyFormStart.trackOperationFields()
                // Wipes secure storage and the SDK state so a re-registration starts with no leftover
                // data.
                formTracker.clear()
                viewModel.mobileKeySdk.value.storage.clear()
                viewModel.uiState.value = RegistrationState2.Enabled(true)
            }
        } else {
            // Any other state skips the form reset: the loading indicator is hidden and the UI
            // state goes straight to Success.
            viewModel.hideLoading()
            viewModel.uiState.value = RegistrationState2.Success
        }
        // The action is registered before start() so the tracker runs with the auto-logout action
        // in place.
        actionDispatcher.setAutoUtilsAction(RegistrationAutoLogoutAction())
        actionDispatcher.start()
        viewModel.authService.value.isAuthenticated()
        // The view model keeps a reference to this fragment, plus the source and parsed state, for
        // use by its own methods.
        viewModel.fragment = this
        viewModel.source = navArgs.source
        // valueOf throws IllegalArgumentException if the argument is not an exact
        // RegistrationState constant name.
        viewModel.registrationState = RegistrationState.valueOf(navArgs.registrationState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(false) {
                        mobileKeyRegistrationContainer(
                            viewModel = viewModel,
                            fragment = this@MobileKeyRegistrationFragment,
                            registrationState = RegistrationState.valueOf(navArgs.registrationState)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Replaces the auto-logout action with AutoUtilsAction and resets the logged-in flag when
        // the view is torn down.
        actionDispatcher.setAutoUtilsAction(AutoUtilsAction())
        StabilityMarker.initialized = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe calls mean no result listener is registered when there is no current activity.
        // Passing this fragment as the owner ties the listener to its lifecycle.
        activityProvider.currentActivity?.supportFragmentManager?.setFragmentResultListener(
            an_2.a(44485),
            this@MobileKeyRegistrationFragment,
            MobileKeyRegistrationResultListener(this)
        )

        // A Boolean result delivered back to this destination opens the success page through the
        // view model.
        observeNavResult<Boolean>(
            destId = R.id.mobileKeyRegistrationFragment,
            key = an_2.a(44486)
        ) { result ->
            viewModel.openMobileKeySuccessPage(result)
        }
    }

}
