/*
 * Despite its name, this returns an AnalyticsTracker. The tracker is looked up on every invoke, in
 * the component's scope or else the root scope, using the stored qualifier and parameters.
 */
package com.sc.feature_authentication.manager

import sessionidle.AnalyticsTracker
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class QuickActionItemInjector(
    private val `thisInject`: KoinComponent,
    private val `qualifier`: Qualifier?,
    private val `parameters`: ParametersDefinition?
) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        // Resolve from the component's own scope when it has one, else from the root scope
        val `thisScope` = if (`thisInject` is KoinScopeComponent) `thisInject`.scope else `thisInject`.getKoin().scopeRegistry.rootScope
        return `thisScope`.get(AnalyticsTracker::class, `qualifier`, `parameters`)
    }
}
