/*
 * A Function0 that fetches an AppReviewManager from Koin on every invoke, reusing the qualifier
 * and parameters fixed when it was built; no result is kept.
 */
package com.sc.feature_ember.jshandler

import app.appreview.AppReviewManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AppRatingHandlerInject2(
  val injected: KoinComponent,
  val defaultQualifier: Qualifier?,
  val defaultParameters: ParametersDefinition?,
) : Function0<AppReviewManager> {
  public override operator fun invoke(): AppReviewManager {
    val qualifier: Qualifier? = defaultQualifier
    val parameters: ParametersDefinition? =
        defaultParameters
    // Uses the component's own scope if it is a KoinScopeComponent, else getKoin().scopeRegistry.rootScope.
    val instanceScope: Scope = if (injected is KoinScopeComponent) injected.scope else
        injected.getKoin().scopeRegistry.rootScope
    // Qualifier and parameters may be null and are passed as given.
    return instanceScope.get(AppReviewManager::class, qualifier, parameters)
  }
}
