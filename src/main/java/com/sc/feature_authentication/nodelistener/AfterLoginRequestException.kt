/*
 * Declares an exception type that carries only a nullable message, which it passes straight to
 * Exception.
 */
package com.sc.feature_authentication.nodelistener

class AfterLoginRequestException(message: String?) : Exception(message)
