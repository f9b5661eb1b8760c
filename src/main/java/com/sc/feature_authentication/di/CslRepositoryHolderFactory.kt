/*
 * Builds a CslRepositoryHolder for Koin by resolving the unqualified AccountRepository from the
 * scope and wrapping it in a new holder.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import app.data.repository.AccountRepository
import app.feature.onboarding.CslRepositoryHolder
import org.koin.core.scope.Scope

object CslRepositoryHolderFactory : Function2<Scope, a_2, CslRepositoryHolder> {
    override fun invoke(
        scope: Scope,
        params: a_2
    ): CslRepositoryHolder {
        return CslRepositoryHolder(scope.get<AccountRepository>(qualifier = null, parameters = null))
}
}
