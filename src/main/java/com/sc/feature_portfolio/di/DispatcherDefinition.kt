/*
 * Supplies a CoroutineDispatcher by returning t0_2.d as it stands rather than constructing one.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope
import qd0.t0_2

object DispatcherDefinition : (Scope, a_2) -> CoroutineDispatcher {
  override fun invoke(scope: Scope, parameters: a_2): CoroutineDispatcher {
    return t0_2.d
  }
}
