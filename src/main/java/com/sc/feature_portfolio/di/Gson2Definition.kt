/*
 * Supplies the Gson2 serializer, built with its no-argument constructor; the injected parameters
 * are ignored.
 */
package com.sc.feature_portfolio.di

import di.params.DefinitionParameters
import org.koin.core.scope.Scope
import serialization.Gson2

internal object Gson2Definition : (Scope, DefinitionParameters) -> Gson2 {
    override fun invoke(scope: Scope, params: DefinitionParameters): Gson2 {
        return Gson2()
    }
}
