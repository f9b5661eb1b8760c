/*
 * Wraps the request for a ToggleListener as a zero-argument function that runs only when invoked.
 */
package com.sc.feature_melvavo.ui.registration

import app.ui.callbacks.ToggleListener
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [ToggleListener] */
class ToggleListenerInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * A uh0.b_2 source supplies its own scope; any other source goes through getKoin(). Either null
   * argument is forwarded as is.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, ToggleListener::class, qualifier)
  }
}
