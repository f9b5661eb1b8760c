/*
 * Defers getting the MessagingHandler until invoke is called; building the object does no work.
 */
package com.sc.feature_melvavo.ui.registration

import app.analytics.MessagingHandler
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [MessagingHandler] */
class MessagingHandlerInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Picks the source's scope for a uh0.b_2 and the getKoin() one otherwise, then calls b for
   * MessagingHandler with both optional arguments.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, MessagingHandler::class, qualifier)
  }
}
