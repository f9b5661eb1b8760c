/*
 * Supplies a CoroutineDispatcher by returning t0_2.d as it stands rather than constructing one.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope
import qd0.t0_2

object DispatcherDefinition : (Scope, ParametersHolder) -> CoroutineDispatcher {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineDispatcher {
    return t0_2.d
  }
}
