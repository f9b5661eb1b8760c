/*
 * Looks up an AnalyticsLogger through Koin each time it is invoked, using the qualifier and
 * parameters given at construction; nothing is cached between calls.
 */
package com.sc.feature_ember.jshandler

import app.analytics.AnalyticsLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AppRatingHandlerInject1(
  val injected: KoinComponent,
  val defaultQualifier: Qualifier?,
  val defaultParameters: ParametersDefinition?,
) : Function0<AnalyticsLogger> {
  public override operator fun invoke(): AnalyticsLogger {
    val qualifier: Qualifier? = defaultQualifier
    val parameters: ParametersDefinition? =
        defaultParameters
    // A KoinScopeComponent brings its own scope; any other component goes through getKoin().scopeRegistry.rootScope.
    val instanceScope: Scope = if (injected is KoinScopeComponent) injected.scope else
        injected.getKoin().scopeRegistry.rootScope
    // A null qualifier or null parameters pass through unchanged.
    return instanceScope.get(AnalyticsLogger::class, qualifier, parameters)
  }
}
