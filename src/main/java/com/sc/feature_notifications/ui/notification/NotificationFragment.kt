/*
 * Shows notification hub messages in Compose to a signed-in user and reloads them when needed. The
 * host sets updateUnreadNotificationState, and onCreateView passes it to the view model as its
 * unread-count listener. Messages load after authentication, and again when a Boolean navigation
 * result on the notificationMessage destination is true.
 */
package com.sc.feature_notifications.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_notifications.R
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_utils.extensions.observeNavResult
import crypto.StringLookup
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationFragment : AuthenticationRequiredFragment() {
    private val viewModel: NotificationViewModel by viewModel()
    /**
     * Defaults to a no-op. It is handed to the view model only in onCreateView, so a later
     * reassignment does not reach the current view.
     */
    var updateUnreadNotificationState: (Boolean) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.unreadCountListener = updateUnreadNotificationState

        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(false) {
                        NotificationMessageScreen(viewModel = viewModel)
                    }
                }
            }
        }
    }

    /**
     * Starts the first load, so messages are fetched only after the base class reports that the
     * user is authenticated.
     */
    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        viewModel.loadNotificationHubMessages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavResult<Boolean>(
            destId = R.id.notificationMessage,
            key = StringLookup.get(42701),
        ) { reload ->
            if (reload) {
                viewModel.loadNotificationHubMessages()
            }
        }
    }
}
