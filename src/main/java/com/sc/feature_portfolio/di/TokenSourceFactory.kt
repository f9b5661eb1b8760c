/*
 * Satisfies requests for TokenSource with an UpdMccCodeMappingRepositoryImp built from remote data
 * sources and prefs taken from the scope, so anything that resolves TokenSource receives this
 * implementation.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.auth5.TokenSource
import com.sc.feature_portfolio.domain.repository.UpdMccCodeMappingRepositoryImp
import org.koin.core.scope.Scope

/**
 * Factory para UpdMccCodeMappingRepositoryImp
 */
internal object TokenSourceFactory : (Scope, ParametersHolder) -> TokenSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TokenSource {
        return UpdMccCodeMappingRepositoryImp(
            mappingApi = scope.get(),
            config = scope.get()
        )
    }
}
