/*
 * Resolves a TokenCallback from Koin each time it is called, as a function returning Any.
 */
package com.sc.feature_melvavo.ui.registration

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.melvavo.TokenCallback

@Suppress("INACCESSIBLE_TYPE")
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectTokenCallback(private val koinAware: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any {
    override fun invoke(): Any {
        // A KoinScopeComponent uses its own scope, and other components fall back to the root
        // scope.
        val scope = if (koinAware is KoinScopeComponent) koinAware.scope else (koinAware.getKoin().scopeRegistry.rootScope)
        // The optional parameters are passed to the definition on each lookup.
        return scope.get(clazz = TokenCallback::class, qualifier = qualifier, parameters = parameters)
    }
}
