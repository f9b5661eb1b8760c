/*
 * Creates a MerchantDetailsHolder around the merchant details repository resolved from the Koin
 * scope; each call yields a new holder, while the repository's lifetime follows its own
 * definition.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.MerchantDetailsHolder

/**
 * Factory para MerchantDetailsHolder
 */
internal object MerchantDetailsHolderFactory : (Scope, ParametersHolder) -> MerchantDetailsHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MerchantDetailsHolder {
        return MerchantDetailsHolder(
            merchantDetailsRepo = scope.get()
        )
    }
}
