/*
 * Assembles a BsoiDependencies holder from the scope's LoginRemoteDataSource and SessionStore.
 * Both must already be registered, because Koin's get throws when a definition is missing. The
 * parameters are ignored.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import auth.login.LoginRemoteDataSource
import app.feature.onboarding.BsoiDependencies
import org.koin.core.scope.Scope
import app.session3.SessionStore

internal object BsoiDependenciesDefinition : Function2<Scope, ParametersHolder, BsoiDependencies> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BsoiDependencies {
        return BsoiDependencies(
            bsoiRepository = scope.get<LoginRemoteDataSource>(),
            bsoiSessionManager = scope.get<SessionStore>()
        )
    }
}
