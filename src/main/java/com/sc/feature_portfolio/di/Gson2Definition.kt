/*
 * Supplies the Gson serializer, built with its no-argument constructor; the injected parameters
 * are ignored.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.google.gson.Gson

internal object Gson2Definition : (Scope, ParametersHolder) -> Gson {
    override fun invoke(scope: Scope, params: ParametersHolder): Gson {
        return Gson()
    }
}
