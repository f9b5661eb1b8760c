/*
 * Hosts the wallet management Compose screen in a fragment that requires authentication. Before
 * building the view, it registers two fragment result listeners that forward a ValidationResult's
 * response to viewModel. The screen receives stateViewModel instead, and back navigation goes
 * through the activity's back dispatcher. After the user authenticates, the view state is reset to
 * loading and credit cards are fetched again.
 */
package com.sc.feature_portfolio.wallets.wallet_management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.connectivity.authentication.ValidationTransactionFrom
import com.sc.core_model.entities.ValidationResult
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import eqwhbtf.an_2
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.scope.emptyState

class WalletManagementFragment : AuthenticationRequiredFragment() {
    private val viewModel by viewModel<WalletManagementViewModel>()
    /**
     * Seeded with the fragment arguments, or with an empty state when the fragment has none. This
     * is the instance passed to the screen.
     */
    private val stateViewModel: WalletManagementViewModel by stateViewModel(
        state = { arguments ?: emptyState().invoke() }
    )

    /**
     * Each listener ignores a bundle whose value is missing, is not a ValidationResult, or carries
     * a null response.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Forward validation results delivered by other fragments to the view model
        setFragmentResultListener(an_2.a(3273)) { _, bundle ->
            ((bundle.get(an_2.a(509)) as? ValidationResult))?.response?.let { transaction ->
                viewModel.onValidationResponse(transaction)
            }
        }

        // The enum name serves as both the request key and the bundle key, while the first
        // listener uses two separate keys.
        setFragmentResultListener(ValidationTransactionFrom.VALIDATION_TRANSACTION.name) { _, bundle ->
            ((bundle.get(ValidationTransactionFrom.VALIDATION_TRANSACTION.name) as? ValidationResult))?.response?.let { transaction ->
                viewModel.onValidationResponse(transaction)
            }
        }

        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        rememberNavController()
                        // popBack routes through the activity's back dispatcher, so registered
                        // back callbacks run first. If the fragment has no activity, it does
                        // nothing.
                        WalletManagementScreen(walletManagementViewModel = stateViewModel, backButtonClick = {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        })
                    }
                }
            }
        }
    }

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        // Setting LoadingState before calling fetchCreditCards(false) lets the screen show loading
        // while the refetch runs.
        viewModel.viewState.value = WalletScreenState.LoadingState
        viewModel.fetchCreditCards(false)
    }
}
