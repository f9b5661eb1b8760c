/*
 * Provides a TokenDataStore from Koin on each call, typed as Any for use as a function value.
 */
package com.sc.feature_melvavo.ui.registration

import datastore.TokenDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("INACCESSIBLE_TYPE")
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectTokenDataStore(private val koinAware: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any {
    override fun invoke(): Any {
        // Scoped components resolve locally; any other component uses the root scope.
        val scope = if (koinAware is KoinScopeComponent) koinAware.scope else (koinAware.getKoin().scopeRegistry.rootScope)
        // The qualifier and parameters are forwarded to Koin as given, possibly null.
        return scope.get(clazz = TokenDataStore::class, qualifier = qualifier, parameters = parameters)
    }
}
