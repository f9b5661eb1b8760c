/*
 * Supplies a CoroutineDispatcher by returning Dispatchers.IO as it stands rather than constructing one.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

object DispatcherDefinition : (Scope, ParametersHolder) -> CoroutineDispatcher {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineDispatcher {
    return Dispatchers.IO
  }
}
