/*
 * Builds a SpendAnalysisRepositoryHolder whose single constructor argument is fetched from the
 * Koin scope at the moment this definition is invoked.
 */
package com.sc.feature_notifications.di

import di.params.a_2
import app.notify.SpendAnalysisRepositoryHolder
import org.koin.core.scope.Scope

internal object SpendAnalysisRepositoryHolderDefinition : (Scope, a_2) -> SpendAnalysisRepositoryHolder {
    override fun invoke(scope: Scope, parameters: a_2): SpendAnalysisRepositoryHolder {
        return SpendAnalysisRepositoryHolder(
            scope.get()
        )
    }
}
