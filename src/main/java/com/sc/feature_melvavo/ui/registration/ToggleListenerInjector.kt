/*
 * Wraps the request for a ToggleListener as a zero-argument function that runs only when invoked.
 */
package com.sc.feature_melvavo.ui.registration

import app.ui.callbacks.ToggleListener
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [ToggleListener] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ToggleListenerInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * A KoinScopeComponent source supplies its own scope; any other source goes through getKoin(). Either null
   * argument is forwarded as is.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(ToggleListener::class, qualifier, parameters)
  }
}
