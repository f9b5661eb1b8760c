/*
 * Resolves UrlChecker on each call. A KoinScopeComponent uses its own scope, and any other
 * component uses the root scope. The call passes parameters, the class and qualifier to that
 * scope's get.
 */
package com.sc.feature_webview.ui

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import checker.UrlChecker

class MultiPurposeWebViewSpecialInjectDefault2(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(UrlChecker::class, qualifier, parameters)
    }
}
