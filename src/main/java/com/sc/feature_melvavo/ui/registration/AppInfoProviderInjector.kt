/*
 * Wraps getting the AppInfoProvider as a zero-argument function, so nothing is fetched until
 * invoke is called.
 */
package com.sc.feature_melvavo.ui.registration

import app.common.AppInfoProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [AppInfoProvider] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AppInfoProviderInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Uses a KoinScopeComponent source's own scope directly; other sources go through getKoin(). Both nullable
   * arguments are passed on as given.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(AppInfoProvider::class, qualifier, parameters)
  }
}
