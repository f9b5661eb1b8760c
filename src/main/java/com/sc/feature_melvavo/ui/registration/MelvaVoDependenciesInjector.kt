/*
 * Wraps getting MelvaVoDependencies as a zero-argument function, so nothing happens until invoke
 * is called.
 */
package com.sc.feature_melvavo.ui.registration

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.melvavo.session.MelvaVoDependencies

/** Injected property for [MelvaVoDependencies] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class MelvaVoDependenciesInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * A KoinScopeComponent source supplies its own scope; other sources go through getKoin(). Null qualifier or
   * parameters are forwarded unchanged.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(MelvaVoDependencies::class, qualifier, parameters)
  }
}
