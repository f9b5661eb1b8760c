/*
 * Defers getting the AuthProvider until invoke runs; construction only keeps its arguments.
 */
package com.sc.feature_melvavo.ui.registration

import auth.AuthProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [AuthProvider] */
class AuthProviderInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Scope choice: the source's own when it is a uh0.b_2, else the one through getKoin(); qualifier
   * and parameters forwarded unchanged.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, AuthProvider::class, qualifier)
  }
}
