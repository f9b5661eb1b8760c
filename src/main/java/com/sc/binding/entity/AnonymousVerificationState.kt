/*
 * Sealed result type, so a when over it can cover every case without an else branch.
 */
package com.sc.binding.entity

sealed class AnonymousVerificationState {
    data class Exception(val exception: BindingErrorEntity) : AnonymousVerificationState()
    data class ApiSuccess(val result: AnonymousVerificationResponse) : AnonymousVerificationState()
    /**
     * Carries the same payload type as ApiSuccess; only the subclass tells the two apart.
     */
    data class Verified(val result: AnonymousVerificationResponse) : AnonymousVerificationState()
}
