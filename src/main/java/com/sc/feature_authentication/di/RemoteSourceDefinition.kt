/*
 * Builds the RemoteSource for OTP. It supports only the BCP ApiType read from the first parameter
 * and wraps a RemoteDataSource in an OtpRepositoryImpl.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.connectivity.authentication.otp.ApiType
import crypto.StringLookup
import app.network.RemoteDataSource
import org.koin.core.scope.Scope
import otp.repository.OtpRepositoryImpl
import repository.RemoteSource

internal object RemoteSourceDefinition : Function2<Scope, ParametersHolder, RemoteSource<*>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RemoteSource<*> {
        val apiType = parameters.a() as ApiType
        return when(apiType) {
            ApiType.BCP -> {
                // Passing the same parameters down lets the RemoteDataSource definition check the
                // same ApiType. Every other ApiType throws a RuntimeException.
                OtpRepositoryImpl(
                    remoteDataSource = scope.get<RemoteDataSource<*>>(
                        parameters = RemoteSourceParametersProvider(parameters)
                    )
                )
            }
            else -> throw RuntimeException(StringLookup.lookup(27278))
        }
    }
}
