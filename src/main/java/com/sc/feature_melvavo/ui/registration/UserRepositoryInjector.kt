/*
 * Wraps getting a UserRepository in a zero-argument function, so nothing is fetched until invoke
 * is called.
 */
package com.sc.feature_melvavo.ui.registration

import app.investment2.UserRepository
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [UserRepository] */
class UserRepositoryInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Uses the scope of a uh0.b_2 source directly; every other source is reached through getKoin().
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, UserRepository::class, qualifier)
  }
}
