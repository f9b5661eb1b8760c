/*
 * Returns the a_2 given at construction, so a nested lookup receives identical parameters.
 */
package com.sc.feature_authentication.di

import di.params.a_2

// Hands the outer definition parameters on to a nested lookup
internal class RemoteSourceParametersProvider(private val parameters: a_2) :
    () -> a_2 {
    override fun invoke(): a_2 = parameters
}
