/*
 * Returns the ParametersHolder given at construction, so a nested lookup receives identical parameters.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder

// Hands the outer definition parameters on to a nested lookup
internal class RemoteSourceParametersProvider(private val parameters: ParametersHolder) :
    () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parameters
}
