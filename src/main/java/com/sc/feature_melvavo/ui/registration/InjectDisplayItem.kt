/*
 * Looks up a DisplayItem from Koin on every invocation and returns it untyped as Any.
 */
package com.sc.feature_melvavo.ui.registration

import display.DisplayItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("INACCESSIBLE_TYPE")
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectDisplayItem(private val koinAware: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any {
    override fun invoke(): Any {
        // The scope is chosen per call: the component's own scope if it is scoped, otherwise the
        // root scope.
        val scope = if (koinAware is KoinScopeComponent) koinAware.scope else (koinAware.getKoin().scopeRegistry.rootScope)
        // A null qualifier selects the unqualified definition.
        return scope.get(clazz = DisplayItem::class, qualifier = qualifier, parameters = parameters)
    }
}
