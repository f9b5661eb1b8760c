/*
 * Builds TimelineItemMapper from the resource holder and translator in the scope and returns it as
 * TimelineMapperContract, so consumers typed on the contract never see the concrete class.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import mapping.TimelineMapperContract
import org.koin.core.scope.Scope
import app.timeline.TimelineItemMapper

private object TimelineItemMapperFactory : Function2<Scope, a_2, TimelineMapperContract> {
    override fun invoke(scope: Scope, parameters: a_2): TimelineMapperContract {
        return TimelineItemMapper(
            resourceHolder = scope.get(),
            translator = scope.get()
        )
    }
}
