/*
 * Turns each SSOUrlState into a reaction on a screen that has a Lottie loading view and an error
 * ComposeView. Loading starts the animation, Success hands the URL to the caller's onLoadUrl, and
 * Error stops the animation, then either goes back at once or shows an error view whose action
 * goes back.
 * Views are looked up by id on every call, so a null rootView skips the view steps while the
 * callbacks still run.
 */
package com.sc.feature_webview.common

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.airbnb.lottie.LottieAnimationView
import com.sc.core_network.exception.AuthenticationRequiredException
import com.sc.core_network.exception.NetworkException
import com.sc.core_network.exception.UnknownNetworkException
import com.sc.feature_webview.R
import com.sc.feature_webview.ui.error.ErrorView
import com.sc.ui_utils.extensions.hide
import com.sc.ui_utils.extensions.show

object CommonSSOUrlStateHandlerImpl {
    fun handleLoadUrl(
        ssoUrlState: SSOUrlState,
        rootView: View?,
        onLoadUrl: (String) -> Unit,
        onBack: () -> Unit,
    ) {
        when (val state = ssoUrlState) {
            is SSOUrlState.Loading -> {
                rootView
                    ?.findViewById<LottieAnimationView?>(R.id.loadingView)
                    ?.let {
                        it.show()
                        it.playAnimation()
                    }
            }
            is SSOUrlState.Success -> {
                // This branch leaves the loading animation as it is, so it keeps playing until
                // something else stops it.
                onLoadUrl(state.entity.ssoUrl!!)
            }
            is SSOUrlState.Error -> {
                rootView?.findViewById<LottieAnimationView?>(R.id.loadingView)?.let {
                    // Pausing before hiding keeps the animation from running on while it is
                    // invisible.
                    it.pauseAnimation()
                    it.hide()
                }
                // Network-related failures go straight back; anything else shows the error view
                when (state.exception) {
                    is AuthenticationRequiredException,
                    is UnknownNetworkException,
                    is NetworkException,
                    -> {
                        onBack()
                    }
                    else -> {
                        rootView?.findViewById<ComposeView?>(R.id.errorComposeView)?.apply {
                            show()
                            setContent {
                                ErrorView {
                                    // The error view hides itself before going back, so it
                                    // does not stay on screen.
                                    hide()
                                    onBack()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
