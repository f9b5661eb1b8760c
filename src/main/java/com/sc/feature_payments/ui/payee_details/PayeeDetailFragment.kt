/*
 * Shows one payee's details in a Compose screen hosted by this fragment. The payee id comes from
 * the navigation arguments and is passed to the view model, which the screen then reads. Back
 * presses and the screen's back action both pop the back stack through the injected navigation
 * actions. Payee actions instead use the navigation actions held by the view model.
 */
package com.sc.feature_payments.ui.payee_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.navigation.PaymentsInnerNavigationActions
import com.sc.ui.proton.theme.ProtonComposeTheme
import app.payee2.PayeeDetailFragmentArgs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@NoCoverageGenerated
class PayeeDetailFragment : Fragment(), KoinComponent {
    
    private val viewModel by viewModels<PayeeDetailsViewModel>()
    
    private val args: PayeeDetailFragmentArgs by navArgs()
    
    private val navigationActions by inject<PaymentsInnerNavigationActions>()
    
    /**
     * Enabled from the start. It only takes effect once onViewCreated registers it, and it is tied
     * to the view lifecycle so it is removed when the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigationActions.popBackStack()
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, so the payee is reloaded when the fragment returns from the
        // back stack and rebuilds its view.
        viewModel.loadPayee(args.payeeId)
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // Disposes the composition with the fragment's view lifecycle rather than on window
            // detach, so state held by the screen does not outlive the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                ProtonComposeTheme {
                    // Insets are provided to the screen without consuming them.
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        PayeeDetailsScreen(
                            model = viewModel,
                            transferToPayee = { payee ->
                                // Each payee kind opens its own flow; other kinds are ignored
                                when {
                                    // The branches are checked in order, so a payee flagged as
                                    // both biller and local payee opens only the biller flow.
                                    payee.isBiller -> viewModel.navigationActions.value.dashboardActions.goToPayOtherBills(
                                        payee.id,
                                    )
                                    
                                    payee.isLocalPayee -> viewModel.navigationActions.value.dashboardActions.goToLocalTransfer(
                                        payee.id,
                                    )
                                    
                                    payee.isInternationalPayee -> viewModel.navigationActions.value.dashboardActions.goToInternationalTransfer(
                                        payee.id,
                                    )
                                }
                            },
                            close = { navigationActions.popBackStack() },
                        )
                    }
                }
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment has no activity yet, no callback is registered and back presses fall
        // through to default handling.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
    }
    
}
