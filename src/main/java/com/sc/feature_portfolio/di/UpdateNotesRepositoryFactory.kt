/*
 * Provides UpdateNotesRepository by building an UpdateNotesRepositoryImpl over the dependency the
 * scope resolves for its graphQlApi parameter, creating a new instance on every call.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.auth5.UpdateNotesRepository
import org.koin.core.scope.Scope
import app.cards.repository.UpdateNotesRepository as UpdateNotesRepositoryImpl

/**
 * Factory para UpdateNotesRepository
 */
internal object UpdateNotesRepositoryFactory : (Scope, ParametersHolder) -> UpdateNotesRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateNotesRepository {
        return UpdateNotesRepositoryImpl(updateNotesDataSource = scope.get())
    }
}
