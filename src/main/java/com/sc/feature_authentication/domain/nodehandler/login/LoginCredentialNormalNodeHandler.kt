/*
 * The login node handler LoginCredentialHandler builds when rememberMe is off: the enhanced
 * handler's credential part without the soft-token callbacks (it gets no SessionManager). It sends
 * back the nonce and the encrypted username and password, with the RSA keys and the nonce read from
 * the node's first metadata callback, then hands the node on through
 * LoginCredentialNormalNodeHandlerCompletedAction whenever the completed flow reports true.
 */
package com.sc.feature_authentication.domain.nodehandler.login

import app.auth.login.NodeCallback
import com.sc.feature_authentication.domain.nodehandler.AuthMethod
import com.sc.feature_authentication.domain.nodehandler.TMXNodeHandler
import crypto.StringLookup
import crypto2.RsaCipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import login.LoginNodeHandler
import org.braledex.android.auth.Node
import org.braledex.android.auth.callback.MetadataCallback

class LoginCredentialNormalNodeHandler(
  node: Node,
  loginNodeHandler: LoginNodeHandler,
  coroutineScope: CoroutineScope,
  private val username: String,
  private val password: String,
  private val useAlternateEncryption: Boolean
) : TMXNodeHandler(
  node,
  loginNodeHandler,
  coroutineScope,
  AuthMethod.PASS
),
  NodeCallback {

  private val metadata = node.callbacks.filterIsInstance<MetadataCallback>().firstOrNull()?.value

  override fun handle() {
    val rsaKey = metadata?.getString(LoginCallbackNames.RSA_KEY.value) ?: StringLookup.lookup(32569)
    val rsaKeyForUsername =
      metadata?.getString(LoginCallbackNames.RSA_KEY_FOR_USERNAME.value) ?: StringLookup.lookup(32569)
    val securityNonce =
      metadata?.getString(LoginCallbackNames.SECURITY_NONCE.value) ?: StringLookup.lookup(32569)

    hiddenCallbacks.firstOrNull { it.id == LoginCallbackNames.SECURITY_NONCE_VALUE.value }
      ?.value = securityNonce
    hiddenCallbacks.firstOrNull {
      it.id == LoginCallbackNames.ENCRYPTED_PASSWORD.value ||
        it.id == LoginCallbackNames.FROG_ENCRYPTED_PASSWORD.value
    }?.value = if (useAlternateEncryption) {
      RsaCipher.encryptPassword(password, rsaKey, securityNonce)
    } else {
      RsaCipher.encryptPasswordHex(password, rsaKey, securityNonce)
    }
    hiddenCallbacks.firstOrNull { it.id == LoginCallbackNames.ENCRYPTED_USERNAME.value }
      ?.value = RsaCipher.encryptPassword(username, rsaKeyForUsername, StringLookup.lookup(32570))

    val completedAction = LoginCredentialNormalNodeHandlerCompletedAction(this)
    completed.onEach { completedAction(it) }.launchIn(coroutineScope)
  }
}
