/*
 * When invoked with true, hands the wrapped handler's node to its session state; false does
 * nothing.
 */
package com.sc.feature_authentication.domain.nodehandler.login

internal class LoginCredentialNormalNodeHandlerCompletedAction(
  private val handler: LoginCredentialNormalNodeHandler
) {

  @JvmSynthetic
  suspend operator fun invoke(completed: Boolean) {
    if (completed) {
      handler.sessionState?.handleNode(handler.node)
    }
  }
}
