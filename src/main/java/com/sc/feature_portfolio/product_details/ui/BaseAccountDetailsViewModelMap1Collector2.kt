/*
 * Wraps each emitted PortfolioEntity in AccountDetailsState.Success and forwards it to
 * `$collector`, one value per emit.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.core_model.entities.PortfolioEntity
import app.portfolio.state.AccountDetailsState
import td0.e_2

class BaseAccountDetailsViewModelMap1Collector2<T>(
    val `$collector`: e_2<AccountDetailsState.Success>
) : e_2<T> {
    override suspend fun emit(value: T) {
        // A value that is null or is not a PortfolioEntity fails this cast and throws.
        val it: PortfolioEntity = value as PortfolioEntity
        `$collector`.emit(AccountDetailsState.Success(it))
    }
}
