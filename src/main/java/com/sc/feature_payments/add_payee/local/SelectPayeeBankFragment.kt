/*
 * Shows a Compose bank picker seeded with the bank passed in navigation arguments, and returns the
 * chosen bank to whichever screen opened it through the fragment result API. Selecting a bank
 * publishes the result and then pops the back stack. Going up pops without a result.
 */
package com.sc.feature_payments.add_payee.local

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import eqwhbtf.an_2
import app.payments.nav.SelectPayeeBankFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

@NoCoverageGenerated
class SelectPayeeBankFragment : AuthenticationRequiredFragment() {

    private val viewModel by viewModel<SelectPayeeBankViewModel>()
    /**
     * Parsed lazily from the fragment's arguments on first access.
     */
    private val navArgs by navArgs<SelectPayeeBankFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read once when the view is created, so the page starts from this fixed selection.
        val selectedBank = navArgs.selectedBank
        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                ProtonComposeTheme {
                    // Insets are not consumed here, so they stay available to other views.
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        // The result is set before popping, so the caller's listener sees it when
                        // it resumes. The same key is both the request key and the bundle key, so
                        // the listener reads the bank under that key.
                        SelectPayeeBankPage(
                            selectedBank = selectedBank,
                            selectBank = { bank ->
                                // Hand the chosen bank back to the caller, then leave this screen
                                val resultKey = an_2.a(48709)
                                val result = bundleOf(resultKey to bank)
                                setFragmentResult(resultKey, result)
                                viewModel.navigationActions.value.popBackStack()
                            },
                            onCloseClick = { viewModel.navigationActions.value.popBackStack() }
                        )
                    }
                }
            }
        }
    }
}
