/*
 * Turns a source of PortfolioEntity into one of AccountDetailsState.Success. Nothing is read from
 * `$this$map` until collect is called.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.PortfolioEntity
import app.portfolio.state.AccountDetailsState
import td0.d_2
import td0.e_2

class BaseAccountDetailsViewModelMap1(
    val `$this$map`: d_2<PortfolioEntity>
) : d_2<AccountDetailsState.Success> {
    override suspend fun collect(
        `$collector`: e_2<AccountDetailsState.Success>
    ) {
        // Each collect builds a fresh Collector2 around the given collector, so separate
        // collections share no state.
        `$this$map`.collect(
            BaseAccountDetailsViewModelMap1Collector2(
                `$collector`
            )
        )
    }
}
