/*
 * Binds RandomChallengeRepositoryImpl under SsoStateSource. Like JsHandlerRegistry, it
 * takes a RandomChallengeApi, but each receives a separate instance because that API is a factory.
 */
package com.sc.feature_webview.di

import com.sc.feature_webview.data.repositories.RandomChallengeRepositoryImpl
import challenge.RandomChallengeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sso2.SsoStateSource

internal object RandomChallengeRepositoryFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): SsoStateSource = 
        RandomChallengeRepositoryImpl(
            scope.get<RandomChallengeApi>()
        )
}
