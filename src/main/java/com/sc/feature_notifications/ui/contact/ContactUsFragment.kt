/*
 * Hosts the contact-us Compose screen in a fragment. In onCreateView, the fragment passes its
 * unread-message listener and its arguments to the Koin-provided view model. It then returns a
 * full-size ComposeView that applies the theme and provides window insets to contactUsScreen.
 */
package com.sc.feature_notifications.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import app.i18n.Translator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactUsFragment : AuthenticationRequiredFragment() {
    /**
     * Listener handed to [contactUsViewModel] for unread message state updates.
     */
    var updateUnreadMessageState: (Boolean) -> Unit = {}

    private val injectedService: Translator by inject()

    private val contactUsViewModel: ContactUsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both values are assigned before the content is composed, so the screen has them from its
        // first read. Reassigning updateUnreadMessageState after this point does not reach the
        // view model.
        contactUsViewModel.unreadCountListener = updateUnreadMessageState
        contactUsViewModel.bundle = arguments

        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(
                        consumeWindowInsets = false,
                    ) {
                        contactUsScreen(viewModel = contactUsViewModel, translator = injectedService)
                    }
                }
            }
        }
    }
}
