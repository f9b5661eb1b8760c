/*
 * Each invoke looks up an AppInfoProvider through Koin with the construction-time qualifier and
 * parameters; the returned instance is not stored here.
 */
package com.sc.feature_ember.jshandler

import app.common.AppInfoProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DeviceHandlerInject1(
  val injected: KoinComponent,
  val defaultQualifier: Qualifier?,
  val defaultParameters: ParametersDefinition?,
) : Function0<AppInfoProvider> {
  public override operator fun invoke(): AppInfoProvider {
    val qualifier: Qualifier? = defaultQualifier
    val parameters: ParametersDefinition? =
        defaultParameters
    // A KoinScopeComponent answers from its own scope; any other component uses getKoin().scopeRegistry.rootScope.
    val instanceScope: Scope = if (injected is KoinScopeComponent) injected.scope else
        injected.getKoin().scopeRegistry.rootScope
    // Both the qualifier and the parameters may be null and are handed on unchanged.
    return instanceScope.get(AppInfoProvider::class, qualifier, parameters)
  }
}
