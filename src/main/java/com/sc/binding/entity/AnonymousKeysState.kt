/*
 * Closed set of outcomes for an anonymous keys call: a parsed reply, a binding error, or an
 * unclassified failure.
 */
package com.sc.binding.entity

sealed class AnonymousKeysState {
    data class ApiSuccess(val anonymousKeysEntity: AnonymousKeysResponseEntity) : AnonymousKeysState()
    data class Exception(val exception: BindingErrorEntity) : AnonymousKeysState()
    object UnKnownException : AnonymousKeysState()
}
