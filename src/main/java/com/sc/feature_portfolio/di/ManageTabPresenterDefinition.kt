/*
 * Assembles a ManageTabPresenter from StabilityHolder and SessionStore, both looked up in the same
 * scope, with StabilityHolder first to match the constructor order; a new presenter is made on
 * every factory call.
 */
package com.sc.feature_portfolio.di

import app.managetab.data.StabilityHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.ManageTabPresenter
import app.session3.SessionStore

internal object ManageTabPresenterDefinition : (Scope, ParametersHolder) -> ManageTabPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ManageTabPresenter {
        return ManageTabPresenter(
            scope.get<StabilityHolder>(),
            scope.get<SessionStore>(),
        )
    }
}
