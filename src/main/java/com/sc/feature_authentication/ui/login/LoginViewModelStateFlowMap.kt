/*
 * Turns a StateFlow of nullable strings into a Flow of Booleans, passing each value through
 * LoginViewModelStateFlowMapCollector.
 */
package com.sc.feature_authentication.ui.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LoginViewModelStateFlowMap(upstream: StateFlow<String?>) : Flow<Boolean> {
  val upstream: Flow<String?> = upstream

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // StateFlow never completes, so this suspends until cancelled; two different non-login routes
    // in a row both map to false, so downstream can see repeated values.
    upstream.collect(LoginViewModelStateFlowMapCollector(collector))
  }
}
