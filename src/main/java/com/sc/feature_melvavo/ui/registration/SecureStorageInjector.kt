/*
 * Defers getting SecureStorage until invoke runs; the constructor only stores its arguments.
 */
package com.sc.feature_melvavo.ui.registration

import auth.SecureStorage
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [SecureStorage] */
class SecureStorageInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Uses the source's own scope when it is a uh0.b_2, otherwise the one via getKoin(), forwarding
   * qualifier and parameters.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, SecureStorage::class, qualifier)
  }
}
