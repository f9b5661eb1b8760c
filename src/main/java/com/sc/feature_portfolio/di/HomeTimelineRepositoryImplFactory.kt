/*
 * Provides the TimelineRepository contract as a HomeTimelineRepositoryImpl that combines the home
 * timeline DAO and the transactions DAO, both resolved from the Koin scope by type on every
 * invoke.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.data.repositories.HomeTimelineRepositoryImpl
import app.investment2.TimelineRepository
import org.koin.core.scope.Scope

internal object HomeTimelineRepositoryImplFactory : Function2<Scope, ParametersHolder, TimelineRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineRepository {
        return HomeTimelineRepositoryImpl(
            timelineDao = scope.get(),
            timelineStore = scope.get()
        )
    }
}
