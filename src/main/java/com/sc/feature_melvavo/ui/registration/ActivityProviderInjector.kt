/*
 * Wraps getting the ActivityProvider as a zero-argument function that runs only when invoked.
 */
package com.sc.feature_melvavo.ui.registration

import com.sc.core_utils.ActivityProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [ActivityProvider] */
class ActivityProviderInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * A uh0.b_2 source gives its own scope, others go through getKoin(); the nullable qualifier and
   * parameters are passed on unchanged.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, ActivityProvider::class, qualifier)
  }
}
