/*
 * Adapts a Boolean collector to nullable strings, converting each value as it arrives.
 */
package com.sc.feature_authentication.ui.login

import kotlinx.coroutines.flow.FlowCollector

class LoginViewModelStateFlowMapCollector(val downstream: FlowCollector<Boolean>) :
    FlowCollector<String?> {
  // Emits whether the current route is the login route
  override suspend fun emit(value: String?) {
    // A null value compares unequal and emits false.
    downstream.emit(value == Routes.Login.route)
  }
}
