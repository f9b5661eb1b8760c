/*
 * Creates a SessionState with its no-argument constructor. It needs nothing from the scope and
 * ignores the parameters.
 */
package com.sc.feature_authentication.di

import org.koin.core.scope.Scope
import di.params.DefinitionParameters
import app.session4.SessionState

internal object SessionStateDefinition : Function2<Scope, DefinitionParameters, SessionState> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SessionState {
        return SessionState()
    }
}
