/*
 * Builds an UpdateNotesTimelineHolder from two repositories resolved from the same Koin scope, one
 * for update notes and one for the timeline; both must be resolvable or construction fails before
 * the holder exists.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.briririx.UpdateNotesTimelineHolder

/**
 * Factory para UpdateNotesTimelineHolder
 */
internal object UpdateNotesTimelineHolderFactory : (Scope, a_2) -> UpdateNotesTimelineHolder {
    override fun invoke(scope: Scope, parameters: a_2): UpdateNotesTimelineHolder {
        return UpdateNotesTimelineHolder(
            updateNotesRepository = scope.get(),
            timelineRepository = scope.get()
        )
    }
}
