/*
 * Defers getting the ServerTimeManager until invoke is called, so construction does no work.
 */
package com.sc.feature_melvavo.ui.registration

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.session3.ServerTimeManager

/** Injected property for [ServerTimeManager] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ServerTimeManagerInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * The scope comes from the source itself if it is a KoinScopeComponent, else from getKoin(); qualifier and
   * parameters pass through unchanged.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(ServerTimeManager::class, qualifier, parameters)
  }
}
