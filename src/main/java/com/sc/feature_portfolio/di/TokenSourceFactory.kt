/*
 * Satisfies requests for TokenSource with an UpdMccCodeMappingRepositoryImp built from remote data
 * sources and prefs taken from the scope, so anything that resolves TokenSource receives this
 * implementation.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.auth5.TokenSource
import com.sc.feature_portfolio.domain.repository.UpdMccCodeMappingRepositoryImp
import org.koin.core.scope.Scope

/**
 * Factory para UpdMccCodeMappingRepositoryImp
 */
internal object TokenSourceFactory : (Scope, a_2) -> TokenSource {
    override fun invoke(scope: Scope, parameters: a_2): TokenSource {
        return UpdMccCodeMappingRepositoryImp(
            remoteDataSources = scope.get(),
            prefs = scope.get()
        )
    }
}
