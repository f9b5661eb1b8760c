/*
 * Wraps getting the ActivityProvider as a zero-argument function that runs only when invoked.
 */
package com.sc.feature_melvavo.ui.registration

import com.sc.core_utils.ActivityProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [ActivityProvider] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ActivityProviderInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * A KoinScopeComponent source gives its own scope, others go through getKoin(); the nullable qualifier and
   * parameters are passed on unchanged.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(ActivityProvider::class, qualifier, parameters)
  }
}
