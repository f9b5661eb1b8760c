/*
 * Supplies an ActivityProvider on demand. It looks the provider up by class, qualifier and
 * parameters in a scope chosen from thisInject. Every invoke repeats the lookup, so nothing is
 * cached here.
 */
package com.sc.feature_authentication.manager

import com.sc.core_utils.ActivityProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ActivityProviderInjector(
    private val `thisInject`: KoinComponent,
    private val `qualifier`: Qualifier?,
    private val `parameters`: ParametersDefinition?
) : () -> ActivityProvider {
    override fun invoke(): ActivityProvider {
        // Resolve from the component's own scope when it has one, else from the root scope
        val `thisScope` = if (`thisInject` is KoinScopeComponent) `thisInject`.scope else `thisInject`.getKoin().scopeRegistry.rootScope
        return `thisScope`.get(ActivityProvider::class, `qualifier`, `parameters`)
    }
}
