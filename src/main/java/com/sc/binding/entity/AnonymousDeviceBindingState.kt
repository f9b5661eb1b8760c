/*
 * Models the stages of an anonymous device binding; Success carries the verification response,
 * Exception the binding error, and UnKnownException carries nothing.
 */
package com.sc.binding.entity

sealed class AnonymousDeviceBindingState {
    object NotStarted : AnonymousDeviceBindingState()
    object EmptyResponse : AnonymousDeviceBindingState()
    object InProgress : AnonymousDeviceBindingState()

    data class Success(val result: AnonymousVerificationResponse) : AnonymousDeviceBindingState()
    data class Exception(val exception: BindingErrorEntity) : AnonymousDeviceBindingState()
    object UnKnownException : AnonymousDeviceBindingState()
}
