/*
 * Ids of the login node's hidden-value callbacks and the keys read from its metadata callback, as
 * LoginCredentialEnhancedNodeHandler matches them. The real ids are written nowhere in the tree:
 * each value is the entry's name (stand-in, as BSOIEndpoint's paths).
 */
package com.sc.feature_authentication.domain.nodehandler.login

enum class LoginCallbackNames {
  SECURITY_NONCE,
  SECURITY_NONCE_VALUE,
  RSA_KEY,
  RSA_KEY_FOR_USERNAME,
  ENCRYPTED_USERNAME,
  ENCRYPTED_PASSWORD,
  FROG_ENCRYPTED_PASSWORD,
  SOFT_TOKEN_DIGI_SEQUENCE_NUM,
  SOFT_TOKEN_DIGI_SERIAL_NUM,
  SOFT_TOKEN_PLATFORM,
  SOFT_TOKEN_PLATFORM_VALUE;

  val value: String
    get() = name
}
