/*
 * Defers getting the SessionStore until invoke runs; the constructor does no work.
 */
package com.sc.feature_melvavo.ui.registration

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.session3.SessionStore

/** Injected property for [SessionStore] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class SessionStoreInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Picks the source's scope when it is a KoinScopeComponent, otherwise the getKoin() one, forwarding
   * qualifier and parameters unchanged.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(SessionStore::class, qualifier, parameters)
  }
}
