/*
 * Creates a UserProfileHolder for Koin by resolving the unqualified UserRepository from the given
 * scope and handing it to the holder's constructor.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.feature.onboarding.UserProfileHolder
import app.investment2.UserRepository
import org.koin.core.scope.Scope

object UserProfileHolderFactory : Function2<Scope, ParametersHolder, UserProfileHolder> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): UserProfileHolder {
        return UserProfileHolder(scope.get<UserRepository>(qualifier = null, parameters = null))
}
}
