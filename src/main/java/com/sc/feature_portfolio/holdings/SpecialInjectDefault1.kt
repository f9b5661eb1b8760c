/*
 * Lazily resolves a HoldingsStateUtil on each invoke, taking the scope from thisInject when it is
 * a b_2 and otherwise from thisInject.getKoin().
 */
package com.sc.feature_portfolio.holdings

import com.sc.feature_portfolio.holdings.utils.HoldingsStateUtil
import app.di4.b_2

public class SpecialInjectDefault1(
  private val thisInject: uh0.a_2,
  private val qualifier: bi0.a_2?,
  private val parameters: Function0<Any>
) : Function0<Any> {
    public override operator fun invoke(): Any {
      val current = if (thisInject is b_2) thisInject.scope else thisInject.getKoin().a.d
      return current.b(parameters, HoldingsStateUtil::class, qualifier)
    }
}
