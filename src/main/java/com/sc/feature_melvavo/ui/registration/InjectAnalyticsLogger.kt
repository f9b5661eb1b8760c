/*
 * Fetches an AnalyticsLogger from Koin on each invocation and returns it as Any, so callers cast
 * it.
 */
package com.sc.feature_melvavo.ui.registration

import app.analytics.AnalyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("INACCESSIBLE_TYPE")
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectAnalyticsLogger(private val koinAware: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any {
    override fun invoke(): Any {
        // The lookup uses the component's own scope when scoped, otherwise the root scope of its
        // Koin instance.
        val scope = if (koinAware is KoinScopeComponent) koinAware.scope else (koinAware.getKoin().scopeRegistry.rootScope)
        // Koin throws when no definition matches.
        return scope.get(clazz = AnalyticsLogger::class, qualifier = qualifier, parameters = parameters)
    }
}
