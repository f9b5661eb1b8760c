/*
 * Builds TimelineItemMapper from the resource holder and translator in the scope and returns it as
 * TimelineMapperContract, so consumers typed on the contract never see the concrete class.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import mapping.TimelineMapperContract
import org.koin.core.scope.Scope
import app.timeline.TimelineItemMapper

internal object TimelineItemMapperFactory : Function2<Scope, ParametersHolder, TimelineMapperContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineMapperContract {
        return TimelineItemMapper(
            transactionMapper = scope.get(),
            translations = scope.get()
        )
    }
}
