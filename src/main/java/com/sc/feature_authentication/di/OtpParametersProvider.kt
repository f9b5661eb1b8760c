/*
 * Returns the same a_2 it was constructed with, unchanged, on every invocation.
 */
package com.sc.feature_authentication.di

import di.params.a_2

// Hands the outer definition parameters on to a nested lookup
internal class OtpParametersProvider(private val parameters: a_2) :
    () -> a_2 {
    override fun invoke(): a_2 {
        return this.parameters
    }
}
