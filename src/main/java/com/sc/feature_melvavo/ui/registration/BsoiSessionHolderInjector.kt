/*
 * Wraps getting the BsoiSessionHolder as a zero-argument function that does its work only when
 * invoked.
 */
package com.sc.feature_melvavo.ui.registration

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.melvavo.session.BsoiSessionHolder

/** Injected property for [BsoiSessionHolder] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class BsoiSessionHolderInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Uses the source's own scope for a KoinScopeComponent and the getKoin() one otherwise; qualifier and
   * parameters pass through unchanged.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(BsoiSessionHolder::class, qualifier, parameters)
  }
}
