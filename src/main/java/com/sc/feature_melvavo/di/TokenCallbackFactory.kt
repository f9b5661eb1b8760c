/*
 * Supplies a PreLoginTokenSaver whenever a TokenCallback is requested, wiring it from five
 * dependencies resolved from the scope.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import app.melvavo.PreLoginTokenSaver
import app.melvavo.TokenCallback
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object TokenCallbackFactory : Function2<Scope, a_2, TokenCallback> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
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
