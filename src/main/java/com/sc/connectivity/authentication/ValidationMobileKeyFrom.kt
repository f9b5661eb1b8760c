/*
 * Annotation kept at runtime for value parameters, carrying two string constants in its companion
 * object.
 */
package com.sc.connectivity.authentication

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ValidationMobileKeyFrom {
    companion object {
       const val VALIDATION_MOBILE_KEY_PAYMENTS = "validation_mobile_key_payments"

       const val OFFLINE_GENERATE = "offline_generate"

    }
}
