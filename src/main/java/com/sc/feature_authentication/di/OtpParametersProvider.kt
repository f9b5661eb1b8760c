/*
 * Returns the same ParametersHolder it was constructed with, unchanged, on every invocation.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder

// Hands the outer definition parameters on to a nested lookup
internal class OtpParametersProvider(private val parameters: ParametersHolder) :
    () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return this.parameters
    }
}
