/*
 * Constructs a TimelineResourceHolder around the icon resolver obtained from the Koin scope,
 * creating a new holder each time it is invoked.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.timeline.TimelineResourceHolder

private object TimelineResourceHolderFactory : Function2<Scope, a_2, TimelineResourceHolder> {
    override fun invoke(scope: Scope, parameters: a_2): TimelineResourceHolder {
        return TimelineResourceHolder(
            iconResolver = scope.get()
        )
    }
}
