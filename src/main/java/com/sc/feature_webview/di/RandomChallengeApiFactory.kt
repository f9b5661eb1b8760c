/*
 * Binds RandomChallengeApiImpl, built over BaseCSLClient, under RandomChallengeApi. Both the
 * registry factory and the repository factory consume this binding.
 */
package com.sc.feature_webview.di

import com.sc.core_network.util.BaseCSLClient
import challenge.RandomChallengeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RandomChallengeApiFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): RandomChallengeApi = 
        RandomChallengeApi(
            scope.get<BaseCSLClient>()
        )
}
