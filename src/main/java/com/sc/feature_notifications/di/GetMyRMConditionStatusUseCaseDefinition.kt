/*
 * Builds GetMyRMConditionStatusUseCase from the MyRmTncRepository in the scope. The same
 * repository type backs MyRmTncUseCase in the RmTnc holder definition, so both read through
 * whichever repository Koin supplies.
 */
package com.sc.feature_notifications.di

import com.sc.feature_notifications.domain.useCases.GetMyRMConditionStatusUseCase
import app.datasource2.PaymentDataSource as MyRmTncRepository
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMyRMConditionStatusUseCaseDefinition : (Scope, DefinitionParameters) -> GetMyRMConditionStatusUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMyRMConditionStatusUseCase {
        val repository = scope.get<MyRmTncRepository>()
        return GetMyRMConditionStatusUseCase(repository)
    }
}
