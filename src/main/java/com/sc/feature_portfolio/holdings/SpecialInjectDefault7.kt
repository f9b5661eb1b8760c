/*
 * Resolves an AppConfig2 when invoked, using thisInject as the scope if it is a b_2, else its
 * getKoin() container, with the stored qualifier.
 */
package com.sc.feature_portfolio.holdings

import app.localization.AppConfig2
import app.di4.b_2

public class SpecialInjectDefault7(
  private val thisInject: uh0.a_2,
  private val qualifier: bi0.a_2?,
  private val parameters: Function0<Any>
) : Function0<Any> {
    public override operator fun invoke(): Any {
      val current = if (thisInject is b_2) thisInject.scope else thisInject.getKoin().a.d
      return current.b(parameters, AppConfig2::class, qualifier)
    }
}
