/*
 * Resolves TrackingSdk exactly as MultiPurposeWebViewSpecialInjectDefault1 does: a
 * KoinScopeComponent uses its own scope, and other components use the root scope. The call passes
 * parameters and qualifier to its get.
 */
package com.sc.feature_webview.ui

import app.analytics.TrackingSdk
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MultiPurposeWebViewSpecialInjectDefault3(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(TrackingSdk::class, qualifier, parameters)
    }
}
