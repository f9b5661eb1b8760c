/*
 * Defers getting the ServerTimeManager until invoke is called, so construction does no work.
 */
package com.sc.feature_melvavo.ui.registration

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.session3.ServerTimeManager

/** Injected property for [ServerTimeManager] */
class ServerTimeManagerInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * The scope comes from the source itself if it is a uh0.b_2, else from getKoin(); qualifier and
   * parameters pass through unchanged.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, ServerTimeManager::class, qualifier)
  }
}
