/*
 * Creates an InsightsStatusHolder over the insights status repository resolved by type from the
 * scope, and returns a fresh holder on each invocation.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.overview.InsightsStatusHolder

/**
 * Factory para InsightsStatusHolder
 */
internal object InsightsStatusHolderFactory : (Scope, ParametersHolder) -> InsightsStatusHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InsightsStatusHolder {
        return InsightsStatusHolder(
            insightsStatusRepository = scope.get()
        )
    }
}
