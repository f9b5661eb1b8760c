/*
 * How the user proves identity at a login node: password or biometric touch. TMXNodeHandler
 * writes the entry's name into the node's auth-method callback.
 */
package com.sc.feature_authentication.domain.nodehandler

enum class AuthMethod {
    PASS,
    TOUCH
}
