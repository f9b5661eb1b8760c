/*
 * Looks up a CommonConfigProvider from Koin whenever invoked, returning it as Any through the
 * function type.
 */
package com.sc.feature_melvavo.ui.registration

import app.config5.CommonConfigProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("INACCESSIBLE_TYPE")
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectCommonConfigProvider(private val koinAware: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any {
    override fun invoke(): Any {
        // A scoped component resolves from its own scope. Any other component resolves from Koin's
        // root scope.
        val scope = if (koinAware is KoinScopeComponent) koinAware.scope else (koinAware.getKoin().scopeRegistry.rootScope)
        // Koin throws if no matching definition exists.
        return scope.get(clazz = CommonConfigProvider::class, qualifier = qualifier, parameters = parameters)
    }
}
