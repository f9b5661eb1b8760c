/*
 * Fills a login node's hidden-value callbacks with encrypted credentials, a security nonce and
 * soft-token details, then hands the node to the session once the inherited completed flow emits
 * true. The constructor finds the callbacks by id and reads both RSA keys and the nonce from the
 * node's first metadata callback, so every input is ready before handle runs. Callbacks the node
 * lacks are left unset.
 */
package com.sc.feature_authentication.domain.nodehandler.login

import app.auth.login.NodeCallback
import app.session2.SessionManager
import com.sc.feature_authentication.domain.nodehandler.AuthMethod
import com.sc.feature_authentication.domain.nodehandler.TMXNodeHandler
import crypto.StringLookup
import crypto2.RsaCipher
import login.LoginNodeHandler
import org.braledex.android.auth.Node
import org.braledex.android.auth.callback.HiddenValueCallback
import org.braledex.android.auth.callback.MetadataCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LoginCredentialEnhancedNodeHandler(
  node: Node,
  loginNodeHandler: LoginNodeHandler,
  coroutineScope: CoroutineScope,
  private val username: String,
  private val password: String,
  private val useAlternateEncryption: Boolean,
  private val melvaVo: SessionManager
) : TMXNodeHandler(
  node,
  loginNodeHandler,
  coroutineScope,
  AuthMethod.PASS
),
  NodeCallback {

  /**
   * Built once from the node. Each lookup below takes the first callback with a matching id and
   * stays null when none matches, so handle skips it.
   */
  private val hiddenValueCallbacks: ArrayList<HiddenValueCallback> = ArrayList(
    node.callbacks
      .filterIsInstance<HiddenValueCallback>()
  )
  private val securityNonceCallback =
    hiddenValueCallbacks
      .firstOrNull {
        it.id == LoginCallbackNames.SECURITY_NONCE_VALUE.value
      }

  private val encryptedPasswordCallback = hiddenValueCallbacks
    .firstOrNull {
      // Either password id qualifies. If both are present, the one earlier in the node wins.
      it.id == LoginCallbackNames.ENCRYPTED_PASSWORD.value ||
        it.id == LoginCallbackNames.FROG_ENCRYPTED_PASSWORD.value
    }

  private val encryptedUsernameCallback = hiddenValueCallbacks
    .firstOrNull {
      it.id == LoginCallbackNames.ENCRYPTED_USERNAME.value
    }

  private val digiSequenceNumCallback = hiddenValueCallbacks
    .firstOrNull {
      it.id == LoginCallbackNames.SOFT_TOKEN_DIGI_SEQUENCE_NUM.value
    }

  private val digiSerialNumCallback = hiddenValueCallbacks
    .firstOrNull {
      it.id == LoginCallbackNames.SOFT_TOKEN_DIGI_SERIAL_NUM.value
    }

  private val melvaVoPlatformCallback = hiddenValueCallbacks
    .firstOrNull {
      it.id == LoginCallbackNames.SOFT_TOKEN_PLATFORM.value
    }

  private val rsaKey: String

  private val rsaKeyForUsername: String

  private val securityNonce: String

  init {
    val metadataCallback = node.callbacks.filterIsInstance<MetadataCallback>()
      .firstOrNull()
    // The shared lookup fallback is used only when there is no metadata callback or it has no
    // value.
    rsaKey = metadataCallback?.value?.getString(LoginCallbackNames.RSA_KEY.value)
      ?: StringLookup.lookup(32569)
    rsaKeyForUsername =
      metadataCallback?.value?.getString(LoginCallbackNames.RSA_KEY_FOR_USERNAME.value)
        ?: StringLookup.lookup(32569)
    securityNonce = metadataCallback?.value?.getString(LoginCallbackNames.SECURITY_NONCE.value)
      ?: StringLookup.lookup(32569)
  }

  override fun handle() {
    // The nonce sent back here is the same one passed as the third argument when the password is
    // encrypted below.
    securityNonceCallback?.value = securityNonce
    digiSequenceNumCallback?.value = melvaVo.accessToken
    digiSerialNumCallback?.value = melvaVo.serialNumber
    melvaVoPlatformCallback?.value = LoginCallbackNames.SOFT_TOKEN_PLATFORM_VALUE.value
    // The flag only chooses between the two cipher calls. The key and nonce are the same in both.
    encryptedPasswordCallback?.value = if (useAlternateEncryption) {
      RsaCipher.encryptPassword(
        password, rsaKey, securityNonce
      )
    } else {
      RsaCipher.encryptPasswordHex(
        password, rsaKey, securityNonce
      )
    }
    // Whatever the flag, the username uses its own key and takes the fixed lookup value in place
    // of the nonce.
    encryptedUsernameCallback?.value =
      RsaCipher.encryptPassword(username, rsaKeyForUsername, StringLookup.lookup(32570))

    // Passes the node on once the completed flow reports true
    coroutineScope.launch(Dispatchers.Main) {
      // launchIn starts the collection in coroutineScope, so the outer launch returns at once.
      // Every true emission, not just the first, passes the node on, and a null sessionState drops
      // it.
      completed
        .onEach { isCompleted ->
          if (isCompleted) {
            sessionState?.handleNode(node)
          }
        }
        .launchIn(coroutineScope)
    }
  }
}
