/*
 * Errors of the anonymous device binding steps; errorDescription goes into the detail of the
 * BindingErrorEntity that reports them.
 */
package com.sc.binding.constants

enum class BindingErrors(val errorDescription: String) {
    ANONYMOUS_KEYS_EMPTY("Anonymous keys response is empty"),
    ANONYMOUS_KEYS_UNKNOWN("Anonymous keys response is unknown"),
    ANONYMOUS_KEYS_GENERIC("Anonymous keys request failed"),
    ANONYMOUS_REGISTRATION_EMPTY("Anonymous registration response is empty"),
    ANONYMOUS_REGISTRATION_UNKNOWN("Anonymous registration response is unknown"),
    ANONYMOUS_REGISTRATION_GENERIC("Anonymous registration request failed"),
    ANONYMOUS_VERIFICATION_EMPTY("Anonymous verification response is empty"),
    ANONYMOUS_VERIFICATION_UNKNOWN("Anonymous verification response is unknown"),
    ANONYMOUS_VERIFICATION_GENERIC("Anonymous verification request failed"),
    ANONYMOUS_VERIFICATION_TOKEN_BLANK("Anonymous verification returned a blank token")
}
