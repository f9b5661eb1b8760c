/*
 * Looks up an Android Context from Koin whenever invoked, returning it as Any through the function
 * type.
 */
package com.sc.feature_melvavo.ui.registration

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("INACCESSIBLE_TYPE")
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectContext(private val koinAware: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any {
    override fun invoke(): Any {
        // The scope comes from the component if it is scoped, otherwise from Koin's root scope.
        val scope = if (koinAware is KoinScopeComponent) koinAware.scope else (koinAware.getKoin().scopeRegistry.rootScope)
        // Koin throws if no Context definition matches.
        return scope.get(clazz = Context::class, qualifier = qualifier, parameters = parameters)
    }
}
