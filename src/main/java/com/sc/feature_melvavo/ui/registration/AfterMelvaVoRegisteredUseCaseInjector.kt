/*
 * Defers getting the AfterMelvaVoRegisteredUseCase until invoke runs; construction only stores
 * the source, qualifier and parameters.
 */
package com.sc.feature_melvavo.ui.registration

import com.sc.feature_melvavo.domain.usecases.AfterMelvaVoRegisteredUseCase
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [AfterMelvaVoRegisteredUseCase] */
class AfterMelvaVoRegisteredUseCaseInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Chooses the scope of a uh0.b_2 source directly, otherwise the one reached through getKoin(),
   * then calls b with this class and both optional arguments.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, AfterMelvaVoRegisteredUseCase::class, qualifier)
  }
}
