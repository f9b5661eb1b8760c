/*
 * Assembles a ManageTabPresenter from StabilityHolder and SessionStore, both looked up in the same
 * scope, with StabilityHolder first to match the constructor order; a new presenter is made on
 * every factory call.
 */
package com.sc.feature_portfolio.di

import app.managetab.data.StabilityHolder
import di.params.DefinitionParameters
import org.koin.core.scope.Scope
import app.briririx.ManageTabPresenter
import app.session3.SessionStore

internal object ManageTabPresenterDefinition : (Scope, DefinitionParameters) -> ManageTabPresenter {
    override fun invoke(scope: Scope, params: DefinitionParameters): ManageTabPresenter {
        return ManageTabPresenter(
            scope.get<StabilityHolder>(),
            scope.get<SessionStore>(),
        )
    }
}
