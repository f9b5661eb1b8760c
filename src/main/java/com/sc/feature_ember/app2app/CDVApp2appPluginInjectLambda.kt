/*
 * Resolves an AnalyticsLogger from Koin on each call, from the component's own scope when it is a
 * KoinScopeComponent and otherwise from the root scope of its Koin instance, passing the stored
 * qualifier and parameters through.
 */
package com.sc.feature_ember.app2app

import app.analytics.AnalyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class CDVApp2appPluginInjectLambda(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): (()->AnalyticsLogger) {
    override operator fun invoke() = (if(thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get<AnalyticsLogger>(qualifier, parameters)
}
