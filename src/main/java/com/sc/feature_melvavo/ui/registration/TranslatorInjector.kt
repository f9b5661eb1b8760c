/*
 * Defers getting a Translator until invoke runs; building the object only stores its three
 * arguments.
 */
package com.sc.feature_melvavo.ui.registration

import app.i18n.Translator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [Translator] */
class TranslatorInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Uses the source's own scope when it is a uh0.b_2, otherwise the one reached through getKoin().
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, Translator::class, qualifier)
  }
}
