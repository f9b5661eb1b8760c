/*
 * Defers getting the MessagingHandler until invoke is called; building the object does no work.
 */
package com.sc.feature_melvavo.ui.registration

import app.analytics.MessagingHandler
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [MessagingHandler] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class MessagingHandlerInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Picks the source's scope for a KoinScopeComponent and the getKoin() one otherwise, then calls b for
   * MessagingHandler with both optional arguments.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(MessagingHandler::class, qualifier, parameters)
  }
}
