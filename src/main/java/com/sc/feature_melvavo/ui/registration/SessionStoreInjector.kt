/*
 * Defers getting the SessionStore until invoke runs; the constructor does no work.
 */
package com.sc.feature_melvavo.ui.registration

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.session3.SessionStore

/** Injected property for [SessionStore] */
class SessionStoreInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Picks the source's scope when it is a uh0.b_2, otherwise the getKoin() one, forwarding
   * qualifier and parameters unchanged.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, SessionStore::class, qualifier)
  }
}
