/*
 * Looks up a Translator in Koin whenever invoke is called, so callers holding this () ->
 * Translator receive the dependency at call time.
 */
package com.sc.feature_authentication.ui.login

import org.koin.core.annotation.KoinInternalApi
import app.i18n.Translator
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class LoginViewModelInjectDefault5(
  val component: KoinComponent,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : () -> Translator {
  override fun invoke(): Translator {
    // A scoped component resolves from its own scope, anything else from the root scope
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // With null parameters the definition receives no injected arguments, and a missing definition
    // makes Koin throw.
    return scope.get(Translator::class, qualifier, parameters)
  }
}
