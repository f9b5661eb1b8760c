/*
 * Hosts the reset mobile key screen as Compose content inside a fragment that requires
 * authentication. The view model comes from Koin, and onCreateView builds a full-screen compose
 * view, wraps it in ProtonComposeTheme and window insets, and passes the view model with the parent
 * fragment manager to ResetMobileKeyContainer.
 */
package com.sc.feature_melvavo.ui.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

@NoCoverageGenerated
class ResetMobileKeyFragment : AuthenticationRequiredFragment(), KoinComponent {
    /**
     * Resolved lazily through Koin's viewModel delegate, so the instance is scoped to this
     * fragment and survives configuration changes; which subclass is supplied depends on the Koin
     * bindings.
     */
    private val resetViewModel: ResetMobileKeyViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // MATCH_PARENT in both directions lets the composed screen fill its container.
        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            setContent {
                ProtonComposeTheme {
                    // Passing false leaves the window insets unconsumed, so views outside this
                    // content still receive them.
                    ProvideWindowInsets(false) {
                        ResetMobileKeyContainer(
                            vm = resetViewModel,
                            parentFragmentManager = parentFragmentManager,
                        )
                    }
                }
            }
        }
    }
}
