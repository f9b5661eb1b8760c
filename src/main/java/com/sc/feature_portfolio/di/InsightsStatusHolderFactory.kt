/*
 * Creates an InsightsStatusHolder over the insights status repository resolved by type from the
 * scope, and returns a fresh holder on each invocation.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.overview.InsightsStatusHolder

/**
 * Factory para InsightsStatusHolder
 */
internal object InsightsStatusHolderFactory : (Scope, a_2) -> InsightsStatusHolder {
    override fun invoke(scope: Scope, parameters: a_2): InsightsStatusHolder {
        return InsightsStatusHolder(
            insightsStatusRepository = scope.get()
        )
    }
}
