/*
 * Shows a market view detail screen in Compose for the index passed through navigation, inside a
 * fragment that requires authentication. The fragment observes the invest view model's screen
 * state and raises an error dialog whenever that state equals Loading. The dialog's result is
 * delivered back to this fragment, and any result pops it off the back stack.
 */
package com.sc.feature_invest.ui.market_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_invest.ui.InvestState
import com.sc.feature_invest.ui.invest.InvestViewModel
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.showMessage
import app.market.detail.MarketViewDetailFragmentArgs
import app.i18n.Translator
import crypto.StringLookup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("NoDoAndCo", "NoScopeFunctions")
class MarketViewDetailFragment : AuthenticationRequiredFragment(),
    FragmentResultListener {

    /**
     * Arguments are read lazily, and the index is first read when the content composes.
     */
    private val navArgs by navArgs<MarketViewDetailFragmentArgs>()
    private val strings by inject<Translator>()

    /**
     * Koin scopes this view model to the fragment, so its state outlives view recreation.
     */
    private val investViewModel by viewModel<InvestViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentInsetsComposeView(requireContext()).apply {
            // Matching the parent in both directions lets the Compose screen fill the fragment's
            // area.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(false) {
                        MarketViewDetailScreen(navArgs.index)
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view lifecycle stops updates when the view is destroyed. LiveData
        // delivers the current value again when the view is recreated, so the dialog can reappear
        // while the state stays Loading.
        investViewModel.screenState.observe(viewLifecycleOwner) {
            if (it == InvestState.Loading) {
                // the fragment itself receives the dialog result and closes the screen
                showMessage(
                    tag = StringLookup.decode(2390),
                    title = strings.get(StringLookup.decode(2388)),
                    message = strings.get(StringLookup.decode(2389)),
                    icon = ProtonIcons.XCircle,
                    mode = DialogMode.Error,
                    listener = this@MarketViewDetailFragment,
                )
            }
        }
    }

    /**
     * The request key and bundle are ignored, so every result delivered here closes the screen.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        findNavController().popBackStack()
    }
}
