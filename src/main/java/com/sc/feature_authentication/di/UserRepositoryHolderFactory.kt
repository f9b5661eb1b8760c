/*
 * Builds a UserRepositoryHolder for Koin by resolving the unqualified UserRepository from the
 * scope and passing it to a new holder.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.feature.onboarding.UserRepositoryHolder
import app.investment2.UserRepository
import org.koin.core.scope.Scope

object UserRepositoryHolderFactory : Function2<Scope, ParametersHolder, UserRepositoryHolder> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): UserRepositoryHolder {
        return UserRepositoryHolder(scope.get<UserRepository>(qualifier = null, parameters = null))
}
}
