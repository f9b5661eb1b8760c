/*
 * Builds a SpendAnalysisRepositoryHolder whose single constructor argument is fetched from the
 * Koin scope at the moment this definition is invoked.
 */
package com.sc.feature_notifications.di

import org.koin.core.parameter.ParametersHolder
import app.notify.SpendAnalysisRepositoryHolder
import org.koin.core.scope.Scope

internal object SpendAnalysisRepositoryHolderDefinition : (Scope, ParametersHolder) -> SpendAnalysisRepositoryHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpendAnalysisRepositoryHolder {
        return SpendAnalysisRepositoryHolder(
            scope.get()
        )
    }
}
