/*
 * Wraps the app's NavigationDispatcher in the feature's inner navigation actions. The dispatcher
 * is not registered in melvaVoModule, so another module must provide it before the first
 * request.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.navigation.MelvaVoInnerNavigationActions
import app.navigation.NavigationDispatcher
import org.koin.core.scope.Scope

object MelvaVoInnerNavigationActionsFactory : (Scope, ParametersHolder) -> MelvaVoInnerNavigationActions {
    override operator fun invoke(scope: Scope, params: ParametersHolder): MelvaVoInnerNavigationActions = MelvaVoInnerNavigationActions(
        scope.get<NavigationDispatcher>()
    )
}
