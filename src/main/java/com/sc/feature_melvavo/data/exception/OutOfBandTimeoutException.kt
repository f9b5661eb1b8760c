/*
 * Exception subclass with no message, cause or fields; only its type tells it apart.
 */
package com.sc.feature_melvavo.data.exception

class OutOfBandTimeoutException: Exception()
