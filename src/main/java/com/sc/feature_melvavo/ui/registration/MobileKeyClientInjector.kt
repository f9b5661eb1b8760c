/*
 * Defers getting the MobileKeyClient until invoke is called; building the object only keeps its
 * three arguments.
 */
package com.sc.feature_melvavo.ui.registration

import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [MobileKeyClient] */
class MobileKeyClientInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * A uh0.b_2 source gives its own scope, any other source goes through getKoin(), and b is called
   * with both optional arguments.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, MobileKeyClient::class, qualifier)
  }
}
