/*
 * Click callback for one pledged asset that records the entity on the view model, then navigates
 * to the asset type detail destination, passing the asset type in a bundle.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.sc.core_model.entities.AssetInstrumentEntity
import com.sc.feature_portfolio.R
import eqwhbtf.an_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class PledgedAssetsDetailViewAssetAction(
    private val viewModel: WealthLendingSummaryViewModel,
    private val entity: AssetInstrumentEntity,
    private val navController: NavController,
    private val assetType: String
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Selection is made before navigate is called, so it is already set when navigation
        // starts.
        viewModel.assetInstrument.select(entity)
        // The bundle key is the string returned by an_2.a(43290); no navigation options are
        // passed.
        navController.navigate(
            R.id.action_pledgedAssetDetail_toPledgedAssetTypeDetail,
            bundleOf(an_2.a(43290) to assetType),
            null
        )
    }
}
