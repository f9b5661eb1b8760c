/*
 * Defers getting the AfterMelvaVoRegisteredUseCase until invoke runs; construction only stores
 * the source, qualifier and parameters.
 */
package com.sc.feature_melvavo.ui.registration

import com.sc.feature_melvavo.domain.usecases.AfterMelvaVoRegisteredUseCase
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Injected property for [AfterMelvaVoRegisteredUseCase] */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AfterMelvaVoRegisteredUseCaseInjector(
    private val source: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Chooses the scope of a KoinScopeComponent source directly, otherwise the one reached through getKoin(),
   * then calls b with this class and both optional arguments.
   */
  override fun invoke(): Any {
    return (if (source is org.koin.core.component.KoinScopeComponent) source.scope else source.getKoin().scopeRegistry.rootScope)
        .get<Any>(AfterMelvaVoRegisteredUseCase::class, qualifier, parameters)
  }
}
