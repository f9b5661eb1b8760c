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
import app.dialogs2.d_2

class PledgedAssetTypeDetailFragment : AuthenticationRequiredFragment() {
    // Shared with the other portfolio screens through the nav graph; falls back to this fragment's store.
    private val summaryViewModel: WealthLendingSummaryViewModel by lazy {
        th0.a_2.a(
            nh0.a_2.b(this),
            null,
            null,
            {
                try {
                    // Any exception while looking up the nav_portfolio entry lands in the catch,
                    // which scopes the view model to this fragment alone.
                    rh0.a_2(d_2.a(this).m(R.id.nav_portfolio).viewModelStore, null)
                } catch (e: Exception) {
                    rh0.a_2(viewModelStore, null)
                }
            },
            WealthLendingSummaryViewModel::class,
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // summaryViewModel is created on its first read here, during composition rather than
            // when the fragment is constructed.
            showPledgedAssetsTypeDetailView(
                navController = d_2.a(this),
                summaryViewModel = summaryViewModel
            )
        }
        return composeView
    }
}
