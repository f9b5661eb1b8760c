/*
 * A no-argument function that fetches a SessionStore from Koin whenever it runs, using the
 * qualifier and parameters fixed at construction; nothing is cached.
 */
package com.sc.feature_ember.jshandler

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.session3.SessionStore

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class FpsSessionHandlerInject1(
  val injected: KoinComponent,
  val defaultQualifier: Qualifier?,
  val defaultParameters: ParametersDefinition?,
) : Function0<SessionStore> {
  public override operator fun invoke(): SessionStore {
    val qualifier: Qualifier? = defaultQualifier
    val parameters: ParametersDefinition? =
        defaultParameters
    // A KoinScopeComponent supplies its own scope; every other component goes through getKoin().scopeRegistry.rootScope.
    val instanceScope: Scope = if (injected is KoinScopeComponent) injected.scope else
        injected.getKoin().scopeRegistry.rootScope
    // A null qualifier or null parameters reach the lookup unchanged.
    return instanceScope.get(SessionStore::class, qualifier, parameters)
  }
}
