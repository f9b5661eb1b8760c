/*
 * Wraps getting MelvaVoDependencies as a zero-argument function, so nothing happens until invoke
 * is called.
 */
package com.sc.feature_melvavo.ui.registration

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.melvavo.session.MelvaVoDependencies

/** Injected property for [MelvaVoDependencies] */
class MelvaVoDependenciesInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * A uh0.b_2 source supplies its own scope; other sources go through getKoin(). Null qualifier or
   * parameters are forwarded unchanged.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, MelvaVoDependencies::class, qualifier)
  }
}
