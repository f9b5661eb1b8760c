/*
 * Returns a new MyRmTncUseCase on each invocation, wrapping the MyRmTncRepository resolved from
 * the scope. The definition parameters are accepted only to fit the Koin definition signature.
 */
package com.sc.feature_notifications.di

import app.datasource2.PaymentDataSource as MyRmTncRepository
import app.notify.RmTncRepositoryHolder as MyRmTncUseCase
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object RmTncRepositoryHolderDefinition : (Scope, DefinitionParameters) -> MyRmTncUseCase {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MyRmTncUseCase {
        val dataRepository = scope.get<MyRmTncRepository>()
        return MyRmTncUseCase(dataRepository)
    }
}
