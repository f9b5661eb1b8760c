/*
 * Wraps getting the AppInfoProvider as a zero-argument function, so nothing is fetched until
 * invoke is called.
 */
package com.sc.feature_melvavo.ui.registration

import app.common.AppInfoProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [AppInfoProvider] */
class AppInfoProviderInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Uses a uh0.b_2 source's own scope directly; other sources go through getKoin(). Both nullable
   * arguments are passed on as given.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, AppInfoProvider::class, qualifier)
  }
}
