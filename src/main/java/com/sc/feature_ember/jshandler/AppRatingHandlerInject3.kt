/*
 * Asks Koin for an AuthManager each time this function is called, with the qualifier and
 * parameters supplied at construction; each call repeats the lookup.
 */
package com.sc.feature_ember.jshandler

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.session3.AuthManager

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AppRatingHandlerInject3(
  val injected: KoinComponent,
  val defaultQualifier: Qualifier?,
  val defaultParameters: ParametersDefinition?,
) : Function0<AuthManager> {
  public override operator fun invoke(): AuthManager {
    val qualifier: Qualifier? = defaultQualifier
    val parameters: ParametersDefinition? =
        defaultParameters
    // A KoinScopeComponent contributes its own scope; other components fall back to getKoin().scopeRegistry.rootScope.
    val instanceScope: Scope = if (injected is KoinScopeComponent) injected.scope else
        injected.getKoin().scopeRegistry.rootScope
    // A null qualifier or null parameters are forwarded as they are.
    return instanceScope.get(AuthManager::class, qualifier, parameters)
  }
}
