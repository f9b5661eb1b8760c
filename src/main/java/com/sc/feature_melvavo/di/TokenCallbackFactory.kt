/*
 * Supplies a PreLoginTokenSaver whenever a TokenCallback is requested, wiring it from five
 * dependencies resolved from the scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.melvavo.PreLoginTokenSaver
import app.melvavo.TokenCallback
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object TokenCallbackFactory : Function2<Scope, ParametersHolder, TokenCallback> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TokenCallback {
        // Callers see only the TokenCallback interface. The five positional get() calls take their
        // types from PreLoginTokenSaver's constructor.
        return PreLoginTokenSaver(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
