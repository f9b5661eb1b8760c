/*
 * Constructs a TimelineResourceHolder around the icon resolver obtained from the Koin scope,
 * creating a new holder each time it is invoked.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.timeline.TimelineResourceHolder

internal object TimelineResourceHolderFactory : Function2<Scope, ParametersHolder, TimelineResourceHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineResourceHolder {
        return TimelineResourceHolder(
            resourceProvider = scope.get()
        )
    }
}
