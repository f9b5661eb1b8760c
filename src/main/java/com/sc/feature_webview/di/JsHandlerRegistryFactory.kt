/*
 * Binds JsHandlerRegistryImpl under JsHandlerRegistry. Its RandomChallengeApi comes from
 * RandomChallengeApiFactory, so every registry gets a fresh API instance.
 */
package com.sc.feature_webview.di

import datasources.JsHandlerRegistryImpl
import challenge.RandomChallengeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sso2.JsHandlerRegistry

internal object JsHandlerRegistryFactory {
    operator fun invoke(scope: Scope, parameters: ParametersHolder): JsHandlerRegistry = 
        JsHandlerRegistryImpl(
            scope.get<RandomChallengeApi>()
        )
}
