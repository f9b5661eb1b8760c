/*
 * Wraps the app's NavigationDispatcher in the feature's inner navigation actions. The dispatcher
 * is not registered in melvaVoModule, so another module must provide it before the first
 * request.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.navigation.MelvaVoInnerNavigationActions
import navigator.NavigationDispatcher
import org.koin.core.scope.Scope

object MelvaVoInnerNavigationActionsFactory : (Scope, a_2) -> MelvaVoInnerNavigationActions {
    override operator fun invoke(scope: Scope, params: a_2): MelvaVoInnerNavigationActions = MelvaVoInnerNavigationActions(
        scope.get<NavigationDispatcher>()
    )
}
