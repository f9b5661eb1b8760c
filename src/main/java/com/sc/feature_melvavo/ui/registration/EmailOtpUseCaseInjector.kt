/*
 * Defers getting the EmailOtpUseCase until invoke runs; the constructor only stores the source,
 * qualifier and parameters.
 */
package com.sc.feature_melvavo.ui.registration

import com.sc.feature_melvavo.domain.usecases.EmailOtpUseCase
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [EmailOtpUseCase] */
class EmailOtpUseCaseInjector(
    private val source: uh0.a_2, private val qualifier: bi0.a_2?, private val parameters: Function0<*>?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Chooses the source's own scope for a uh0.b_2, otherwise the getKoin() one, then calls b with
   * the EmailOtpUseCase class.
   */
  override fun invoke(): Any {
    return (if (source is uh0.b_2) source.scope else source.getKoin().a.d)
        .b(parameters, EmailOtpUseCase::class, qualifier)
  }
}
