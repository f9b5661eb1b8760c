/*
 * Defers getting the AuthProvider until invoke runs; construction only keeps its arguments.
 */
package com.sc.feature_melvavo.ui.registration

import auth.AuthProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [AuthProvider] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AuthProviderInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Scope choice: the source's own when it is a KoinScopeComponent, else the one through getKoin(); qualifier
   * and parameters forwarded unchanged.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(AuthProvider::class, qualifier, parameters)
  }
}
