/*
 * Creates a UserProfileHolder for Koin by resolving the unqualified UserRepository from the given
 * scope and handing it to the holder's constructor.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import app.feature.onboarding.UserProfileHolder
import app.investment2.UserRepository
import org.koin.core.scope.Scope

object UserProfileHolderFactory : Function2<Scope, a_2, UserProfileHolder> {
    override fun invoke(
        scope: Scope,
        params: a_2
    ): UserProfileHolder {
        return UserProfileHolder(scope.get<UserRepository>(qualifier = null, parameters = null))
}
}
