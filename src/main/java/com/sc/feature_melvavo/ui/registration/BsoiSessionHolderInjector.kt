/*
 * Wraps getting the BsoiSessionHolder as a zero-argument function that does its work only when
 * invoked.
 */
package com.sc.feature_melvavo.ui.registration

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.melvavo.session.BsoiSessionHolder

/** Injected property for [BsoiSessionHolder] */
class BsoiSessionHolderInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Uses the source's own scope for a uh0.b_2 and the getKoin() one otherwise; qualifier and
   * parameters pass through unchanged.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, BsoiSessionHolder::class, qualifier)
  }
}
