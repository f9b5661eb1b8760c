/*
 * Resolves a DialogManager when invoked, using thisInject as the scope if it is a b_2, else its
 * getKoin() container, with the stored qualifier.
 */
package com.sc.feature_portfolio.holdings

import com.sc.ui_components.dialog.DialogManager
import app.di4.b_2

public class SpecialInjectDefault5(
  private val thisInject: uh0.a_2,
  private val qualifier: bi0.a_2?,
  private val parameters: Function0<Any>
) : Function0<Any> {
    public override operator fun invoke(): Any {
      val current = if (thisInject is b_2) thisInject.scope else thisInject.getKoin().a.d
      return current.b(parameters, DialogManager::class, qualifier)
    }
}
