/*
 * Hosts a Compose screen built by showPledgedAssetsTypeDetailView, handing it the summary view
 * model and the value of d_2.a(this) as navController; unlike PledgedAssetDetailFragment, it reads
 * no navigation arguments.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_portfolio.R
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel

class PledgedAssetTypeDetailFragment : AuthenticationRequiredFragment() {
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
            // summaryViewModel is created on its first read here, during composition rather than
            // when the fragment is constructed.
            PledgedAssetsTypeDetailView(
                findNavController = findNavController(),
                viewModel = summaryViewModel
            )
        }
        return composeView
    }
}
