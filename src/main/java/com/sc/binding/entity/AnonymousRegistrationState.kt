/*
 * Outcomes of anonymous registration: two markers with no payload, a reply carrying the parsed
 * response, or a binding error.
 */
package com.sc.binding.entity

sealed class AnonymousRegistrationState {
    object Registered : AnonymousRegistrationState()
    object RegisterDone : AnonymousRegistrationState()
    data class ApiSuccess(val anonymousRegistrationEntity: AnonymousRegistrationResponse) : AnonymousRegistrationState()
    data class Exception(val exception: BindingErrorEntity) : AnonymousRegistrationState()
}
