/*
 * Exception subclass with no message or cause, so its type alone signals the biometric failure.
 */
package com.sc.feature_authentication.domain.manager

class BiometricAuthenticateFailedException : Exception()
