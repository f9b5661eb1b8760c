/*
 * Supplies the Gson2 serializer, built with its no-argument constructor; the injected parameters
 * are ignored.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.google.gson.Gson as Gson2

internal object Gson2Definition : (Scope, ParametersHolder) -> Gson2 {
    override fun invoke(scope: Scope, params: ParametersHolder): Gson2 {
        return Gson2()
    }
}
