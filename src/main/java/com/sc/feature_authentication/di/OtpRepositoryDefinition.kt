/*
 * Picks the OtpRepository implementation for an OTP request by the ApiType passed as the first
 * definition parameter. CSL, BCP and TMX each get their own use case, and all of them share the
 * scope's OtpFlow; any other ApiType throws a RuntimeException.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.analytics.AnalyticsLogger
import org.koin.core.qualifier.named
import app.drarevia.BsoiRepository
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponseEntity
import com.sc.feature_authentication.domain.usecases.otp.TMXOTPUseCase
import com.sc.feature_authentication.otp.usecases.BcpOTPUseCase
import com.sc.feature_authentication.otp.usecases.CslOTPUseCase
import crypto.StringLookup
import org.koin.core.scope.Scope
import repository.OtpRepository
import repository.RemoteSource
import app.session3.RequestExecutor
import app.session3.SessionStore

internal object OtpRepositoryDefinition : Function2<Scope, ParametersHolder, OtpRepository<*>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OtpRepository<*> {
        // A first parameter of any other type fails this cast, before any dependency is resolved.
        val apiType = parameters.get<Any?>(0) as ApiType
        return when (apiType) {
            ApiType.CSL -> {
                // CSL needs the FeatureConfig registered under a named qualifier, which is
                // distinct from the unqualified FeatureConfig that the BCP branch uses below.
                CslOTPUseCase(
                    otpService = scope.get<OtpFlow>(),
                    apiClient = scope.get<RequestExecutor>(),
                    tracker = scope.get<AnalyticsLogger>(),
                    otpConfig = scope.get<FeatureConfig<OtpProperties>>(
                        qualifier = named(StringLookup.lookup(27444))
                    )
                )
            }
            ApiType.BCP -> {
                // BCP forwards the same parameters to the RemoteSource lookup. That definition
                // therefore reads the same ApiType and can build its BCP variant.
                BcpOTPUseCase(
                    repository = scope.get<RemoteSource<BaseBSOIResponseEntity>>(
                        parameters = OtpParametersProvider(parameters)
                    ),
                    otpService = scope.get<OtpFlow>(),
                    otpConfig = scope.get<FeatureConfig<OtpProperties>>()
                )
            }
            ApiType.TMX -> {
                TMXOTPUseCase(
                    otpRepository = scope.get<BsoiRepository>(),
                    progressHandler = scope.get<SessionStore>(),
                    otpReporter = scope.get<OtpFlow>()
                )
            }
            else -> throw RuntimeException(StringLookup.lookup(27443))
        }
    }
}
