/*
 * Hosts the invest power screen, written in Compose, inside a fragment that requires
 * authentication. Creating the view asks the shared view model for details, and the composable
 * renders from that same view model. Any fragment result closes the screen.
 */
package com.sc.feature_invest.ui.brivilor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import eqwhbtf.an_2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BriviLorFragment : AuthenticationRequiredFragment(), FragmentResultListener {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * share the instance and its loaded details.
     */
    private val viewModel by sharedViewModel<BriviLorViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentInsetsComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // This runs on every view creation, so the details are requested again each time.
        viewModel.getBriviLorDetails(an_2.a(43532))

        setContent {
            ProtonComposeTheme {
                ProvideWindowInsets(consumeWindowInsets = false) {
                    BriviLorScreen(model = viewModel)
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The key and bundle are ignored, so any result navigates up.
        findNavController().navigateUp()
    }
}
