/*
 * A fragment that requires authentication and hosts LoanAssetsDetailView in a ComposeView. It
 * passes in the page title from its navigation arguments and the summary view model tied to the
 * portfolio navigation graph.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_portfolio.R

import portfolio.wealthlending.LoanAssetDetailFragmentArgs

class LoanAssetDetailFragment: AuthenticationRequiredFragment() {

    private val args: LoanAssetDetailFragmentArgs by navArgs()

    // Shared with the portfolio nav graph; falls back to this fragment's own store when the graph entry is missing.
    private val viewModel: WealthLendingSummaryViewModel by viewModel(
        ownerProducer = {
            try {
                findNavController().getBackStackEntry(R.id.nav_portfolio)
            } catch (e: Exception) {
                this
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The title comes from navigation args, so it must be supplied by whichever route
                // opens this fragment.
                LoanAssetsDetailView(args.pageTitle, viewModel)
            }
        }
    }
}
