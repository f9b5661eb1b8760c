/*
 * Shows one notification's full content in a Compose screen, after checking the session and
 * starting the loading, campaign-open and mark-read work. onCreateView reads the fragment
 * arguments and launches coroutines in the view model's scope. It then returns a full-size Compose
 * view and gives its key listener the same link flag that the screen receives.
 */
package com.sc.feature_notifications.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import eqwhbtf.an_2
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationMessageFullContentFragment : AuthenticationRequiredFragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so its state is shared with other
     * fragments there.
     */
    val viewModel: NotificationMessageFullContentViewModel by sharedViewModel()

    override fun onUserUnauthenticated() {
        super.onUserUnauthenticated()
        authenticationRequiredViewModel.routerFlow.value.goToLogin()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = run {
        with(viewModel) {
            // An authenticated user whose token fails the pre-check is sent back to the previous
            // fragment, but the view below is still built.
            if (sessionManager.isAuthenticated() && !sessionManager.isSessionActive) {
                navigationActions.popBackStack()
            }
            // A missing argument makes the nullable equals return false, so isFromLink is true
            // only for a case-insensitive match.
            val isFromLink =
                arguments?.getString(an_2.a(24362)).equals(an_2.a(24363), ignoreCase = true)
            val notificationId = arguments?.getString(an_2.a(24364))
            // These coroutines run independently, so loading, the open event and mark-as-read have
            // no guaranteed order.
            viewModelScope.launch {
                // A missing id still triggers a load, using the fallback key.
                getNotificationDetails(notificationId ?: an_2.a(24365))
            }
            if (notificationId != null) {
                // campaign open events are only sent for authenticated users
                if (sessionManager.isAuthenticated()) {
                    viewModelScope.launch {
                        triggerCampaignOpenEvent(notificationId)
                    }
                }
                viewModelScope.launch {
                    markNotificationAsRead(notificationId)
                }
            }
            return@run FragmentInsetsComposeView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setContent {
                    ProtonComposeTheme {
                        ProvideWindowInsets(consumeWindowInsets = false) {
                            notificationMessageFullContentScreen(
                                isFromLink = isFromLink,
                                viewModel = viewModel
                            )
                        }
                    }
                }
                // The view must hold focus, or the key listener below never receives key events.
                isFocusableInTouchMode = true
                requestFocus()
                setOnKeyListener(NotificationFullContentKeyListener(isFromLink, this@NotificationMessageFullContentFragment))
            }
        }
    }
}
