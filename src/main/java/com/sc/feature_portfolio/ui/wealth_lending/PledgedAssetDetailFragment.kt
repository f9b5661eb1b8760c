/*
 * Hosts a Compose screen for one pledged asset. It passes three things to
 * showPledgedAssetsDetailView: the asset type from the navigation arguments, the summary view
 * model, and the value of d_2.a(this) as navController. The view model is lazy, so its store is
 * picked when the content first reads it.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_portfolio.R
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import portfolio.wealthlending.PledgedAssetDetailFragmentArgs

class PledgedAssetDetailFragment : AuthenticationRequiredFragment() {
    /**
     * If the fragment has no arguments bundle, reading navArgs throws IllegalStateException rather
     * than yielding empty arguments.
     */
    private val navArgs: PledgedAssetDetailFragmentArgs by navArgs()

    // Shared with the other portfolio screens through the nav graph; falls back to this fragment's store.
    private val summaryViewModel: WealthLendingSummaryViewModel by viewModel(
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
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            PledgedAssetsDetailView(
                assetType = navArgs.assetType,
                findNavController = findNavController(),
                viewModel = summaryViewModel,
            )
        }
        return composeView
    }
}
