/*
 * Supplies an AuthenticationRouter from Koin each time it is invoked. It acts as a no-argument
 * function typed to return Any, so callers must cast the result.
 */
package com.sc.feature_melvavo.ui.registration

import app.ui.callbacks.AuthenticationRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves from the component's own scope when it has one, otherwise from Koin's root scope.
@Suppress("INACCESSIBLE_TYPE")
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectAuthenticationRouter(private val koinAware: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any {
    override fun invoke(): Any {
        val scope = if (koinAware is KoinScopeComponent) koinAware.scope else (koinAware.getKoin().scopeRegistry.rootScope)
        // The qualifier and parameters pass through unchanged, and every call does a fresh lookup.
        return scope.get(clazz = AuthenticationRouter::class, qualifier = qualifier, parameters = parameters)
    }
}
