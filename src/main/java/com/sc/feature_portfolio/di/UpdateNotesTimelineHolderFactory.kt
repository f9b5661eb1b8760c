/*
 * Builds an UpdateNotesTimelineHolder from two repositories resolved from the same Koin scope, one
 * for update notes and one for the timeline; both must be resolvable or construction fails before
 * the holder exists.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.UpdateNotesTimelineHolder

/**
 * Factory para UpdateNotesTimelineHolder
 */
internal object UpdateNotesTimelineHolderFactory : (Scope, ParametersHolder) -> UpdateNotesTimelineHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateNotesTimelineHolder {
        return UpdateNotesTimelineHolder(
            updateNotesRepository = scope.get(),
            timelineRepository = scope.get()
        )
    }
}
