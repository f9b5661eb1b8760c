/*
 * Builds a CslRepositoryHolder for Koin by resolving the unqualified AccountRepository from the
 * scope and wrapping it in a new holder.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.data.repository.AccountRepository
import app.feature.onboarding.CslRepositoryHolder
import org.koin.core.scope.Scope

object CslRepositoryHolderFactory : Function2<Scope, ParametersHolder, CslRepositoryHolder> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): CslRepositoryHolder {
        return CslRepositoryHolder(scope.get<AccountRepository>(qualifier = null, parameters = null))
}
}
