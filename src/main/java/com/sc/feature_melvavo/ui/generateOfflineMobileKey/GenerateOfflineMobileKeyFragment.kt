/*
 * Hosts the offline mobile key flow in a fragment by returning a Compose view that wraps
 * GenerateOfflineMobileKeyScreen in the Proton theme and window insets. The view model and the
 * config provider come from Koin. The view model feeds both the screen and a loading flag, and a
 * spinner is layered over the screen while that flag is true.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import app.config5.CommonConfigProvider
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GenerateOfflineMobileKeyFragment : Fragment(), KoinComponent {

    /**
     * Koin scopes this view model to the fragment, so the screen and the loading observer share
     * one instance.
     */
    private val viewModel: GenerateOfflineMobileKeyViewModel by viewModel()
    private val appDependency: CommonConfigProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Tracking runs each time the view is created, so a recreated view records another
            // screen visit.
            StandardAnalytics.getInstance().trackScreen(
                AppKey.GenerateOfflinePinPage.value
            )

            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(
                        consumeWindowInsets = false
                    ) {
                        GenerateOfflineMobileKeyScreen(
                            viewModel = viewModel
                        )
                        // This is declared after the screen so the spinner draws on top of it.
                        // collectAsState recomposes this block whenever the loading value changes.
                        val loadingState = viewModel.loadingState.collectAsState()
                        if (loadingState.value) {
                            TrustmarkSpinner()
                        }
                    }
                }
            }
        }
    }
}
