/*
 * Builds the RemoteSource for OTP. It supports only the BCP ApiType read from the first parameter
 * and wraps a RemoteDataSource in an OtpRepositoryImpl.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.connectivity.authentication.otp.ApiType
import crypto.StringLookup
import app.network.RemoteDataSource
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import org.koin.core.scope.Scope
import otp.repository.OtpRepositoryImpl
import repository.RemoteSource

internal object RemoteSourceDefinition : Function2<Scope, ParametersHolder, RemoteSource<*>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RemoteSource<*> {
        val apiType = parameters.get<ApiType>(0)
        return when(apiType) {
            ApiType.BCP -> {
                // Passing the same parameters down lets the RemoteDataSource definition check the
                // same ApiType. Every other ApiType throws a RuntimeException.
                OtpRepositoryImpl(
                    otpRemoteDataSource = scope.get<RemoteDataSource<BaseBSOIResponseEntity>>(
                        parameters = RemoteSourceParametersProvider(parameters)
                    )
                )
            }
            else -> throw RuntimeException(StringLookup.lookup(27278))
        }
    }
}
