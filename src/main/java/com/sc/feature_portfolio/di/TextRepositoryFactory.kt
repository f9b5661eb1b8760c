/*
 * Satisfies requests for TextRepository with an MccCodeMappingRemoteDataSourceImp, whose client comes
 * from the Koin scope.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import com.sc.feature_portfolio.data.datasources.MccCodeMappingRemoteDataSourceImp
import org.koin.core.scope.Scope
import app.repository.TextRepository
import strings.StringLookup

/**
 * Factory para MccCodeMappingRemoteDataSourceImp
 */
internal object TextRepositoryFactory : (Scope, ParametersHolder) -> TextRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TextRepository {
        // Koin's get takes a qualifier as its first argument, so the client is the definition
        // registered under the key built from the looked-up string rather than the unqualified
        // one.
        return MccCodeMappingRemoteDataSourceImp(
            httpClient = scope.get(named(StringLookup.lookup(44432)))
        )
    }
}
