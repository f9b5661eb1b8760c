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
import eqwhbtf.an_2
import app.format2.h_2
import app.dialogs2.d_2
import portfolio.wealthlending.PledgedAssetDetailFragmentArgs

class PledgedAssetDetailFragment : AuthenticationRequiredFragment() {
    /**
     * If the fragment has no arguments bundle, reading navArgs throws IllegalStateException rather
     * than yielding empty arguments.
     */
    private val navArgs: PledgedAssetDetailFragmentArgs by h_2(PledgedAssetDetailFragmentArgs::class) {
        arguments
            ?: throw IllegalStateException(an_2.a(9878) + this + an_2.a(9879))
    }

    // Shared with the other portfolio screens through the nav graph; falls back to this fragment's store.
    private val summaryViewModel: WealthLendingSummaryViewModel by lazy {
        th0.a_2.a(
            nh0.a_2.b(this),
            null,
            null,
            {
                try {
                    // Any exception while resolving the nav_portfolio entry's store goes to the
                    // catch below, so the screen still gets a view model, but one scoped to this
                    // fragment and not shared.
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
            showPledgedAssetsDetailView(
                assetType = navArgs.assetType,
                navController = d_2.a(this),
                summaryViewModel = summaryViewModel,
            )
        }
        return composeView
    }
}
