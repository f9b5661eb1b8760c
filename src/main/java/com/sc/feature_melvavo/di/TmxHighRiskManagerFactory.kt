/*
 * Builds TmxHighRiskManagerImpl and offers it under the PushTokenListener type, pulling the
 * resource provider, router and dialog manager from the scope (the manager injects the session).
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.tmx.TmxHighRiskManagerImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.shell.PushTokenListener

internal object TmxHighRiskManagerFactory : Function2<Scope, ParametersHolder, PushTokenListener> {
    /**
     * A new instance is constructed on every call; whether one is shared depends on how this
     * definition is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PushTokenListener = TmxHighRiskManagerImpl(
        resourceProvider = scope.get(),
        tmxDataSource = scope.get(),
        dialogController = scope.get(),
    )
}
