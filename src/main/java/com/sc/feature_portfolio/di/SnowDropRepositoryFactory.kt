/*
 * Builds SnowDropRepository from the app config repository in the scope and hands it back as a
 * MerchantDetailsRepository, the only type callers of this factory see.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.auth5.MerchantDetailsRepository
import org.koin.core.scope.Scope
import app.cards.repository.SnowDropRepository

internal object SnowDropRepositoryFactory : Function2<Scope, ParametersHolder, MerchantDetailsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MerchantDetailsRepository {
        return SnowDropRepository(
            snowDropRemoteDataSource = scope.get()
        )
    }
}
