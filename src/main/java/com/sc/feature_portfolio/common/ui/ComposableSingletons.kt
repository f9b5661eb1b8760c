/*
 * Holds the bodies of the holdings graph destinations as top-level lambdas that close over
 * nothing. Each lambda reads its route argument from the back stack entry and passes it to the
 * matching screen route. When an expected argument is missing, the let block is skipped and the
 * destination draws nothing.
 */
package com.sc.feature_portfolio.common.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.sc.core_model.entities.ProductType
import com.sc.feature_portfolio.holdings.ui.RequestDebitCardBenefitScreenRoute
import com.sc.feature_portfolio.instalments.ui.InstalmentDetailScreenRoute
import com.sc.feature_portfolio.product_details.ui.ProductDetailScreenRoute
import com.sc.feature_portfolio.timeline_transaction.timelineTransactionRoute
import crypto.StringLookup

/**
 * Destination contents of the holdings nav host that capture no state.
 */
internal val requestDebitCardBenefitSingleton: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    entry.arguments?.getString(StringLookup.get(26098))?.let { trackingId ->
        RequestDebitCardBenefitScreenRoute(trackingId)
    }
}

/**
 * Takes no route argument, so the entry is ignored and the screen always renders.
 */
internal val productDetailSingleton: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    ProductDetailScreenRoute()
}

/**
 * The instalment id is passed through as a raw string, with no parsing or validation.
 */
internal val instalmentDetailSingleton: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    entry.arguments?.getString(StringLookup.get(47051))?.let { instalmentId ->
        InstalmentDetailScreenRoute(instalmentId)
    }
}

/**
 * A null product-type argument draws nothing, while any non-null value goes on to the type mapping
 * below.
 */
internal val timelineTransactionSingleton: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    entry.arguments?.getString(StringLookup.get(34646))?.let { productTypeStr ->
        val type = when (productTypeStr) {
            // Only an exact match with this looked-up value gives CASA, and every other string,
            // including an empty or unknown one, falls back to CARD.
            StringLookup.get(34647) -> ProductType.CASA
            else -> ProductType.CARD
        }
        timelineTransactionRoute(type)
    }
}
