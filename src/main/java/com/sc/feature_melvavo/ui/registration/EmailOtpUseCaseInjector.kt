/*
 * Defers getting the EmailOtpUseCase until invoke runs; the constructor only stores the source,
 * qualifier and parameters.
 */
package com.sc.feature_melvavo.ui.registration

import com.sc.feature_melvavo.domain.usecases.EmailOtpUseCase
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [EmailOtpUseCase] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class EmailOtpUseCaseInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Chooses the source's own scope for a KoinScopeComponent, otherwise the getKoin() one, then calls b with
   * the EmailOtpUseCase class.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(EmailOtpUseCase::class, qualifier, parameters)
  }
}
