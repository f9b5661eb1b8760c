/*
 * Provides UpdateNotesRepository by building an UpdateNotesRepositoryImpl over the dependency the
 * scope resolves for its graphQlApi parameter, creating a new instance on every call.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import auth.UpdateNotesRepository
import org.koin.core.scope.Scope
import updatenotes.UpdateNotesRepositoryImpl

/**
 * Factory para UpdateNotesRepository
 */
internal object UpdateNotesRepositoryFactory : (Scope, a_2) -> UpdateNotesRepository {
    override fun invoke(scope: Scope, parameters: a_2): UpdateNotesRepository {
        return UpdateNotesRepositoryImpl(graphQlApi = scope.get())
    }
}
