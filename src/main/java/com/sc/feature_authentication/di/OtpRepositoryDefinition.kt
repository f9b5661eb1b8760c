/*
 * Picks the OtpRepository implementation for an OTP request by the ApiType passed as the first
 * definition parameter. CSL, BCP and TMX each get their own use case, and all of them share the
 * scope's OtpFlow; any other ApiType throws a RuntimeException.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import app.analytics.AnalyticsLogger
import app.identifier.b_2
import app.drarevia.BsoiRepository
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.feature_authentication.domain.usecases.otp.TMXOTPUseCase
import com.sc.feature_authentication.otp.usecases.BcpOTPUseCase
import crypto.StringLookup
import org.koin.core.scope.Scope
import otp.OtpRepository
import app.otp2.OtpLoginUseCase
import repository.RemoteSource
import app.session3.RequestExecutor
import app.session3.SessionStore

internal object OtpRepositoryDefinition : Function2<Scope, a_2, OtpRepository<*>> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): OtpRepository<*> {
        // A first parameter of any other type fails this cast, before any dependency is resolved.
        val apiType = parameters.a() as ApiType
        return when (apiType) {
            ApiType.CSL -> {
                // CSL needs the FeatureConfig registered under a named qualifier, which is
                // distinct from the unqualified FeatureConfig that the BCP branch uses below.
                OtpLoginUseCase(
                    otpFlow = scope.get<OtpFlow>(),
                    requestExecutor = scope.get<RequestExecutor>(),
                    analyticsLogger = scope.get<AnalyticsLogger>(),
                    featureConfig=scope.get<FeatureConfig>(
                        qualifier = b_2.a(StringLookup.lookup(27444))
                    )
                )
            }
            ApiType.BCP -> {
                // BCP forwards the same parameters to the RemoteSource lookup. That definition
                // therefore reads the same ApiType and can build its BCP variant.
                BcpOTPUseCase(
                    remoteSource = scope.get<RemoteSource<*>>(
                        parameters = OtpParametersProvider(parameters)
                    ),
                    otpFlow = scope.get<OtpFlow>(),
                    featureConfig = scope.get<FeatureConfig>()
                )
            }
            ApiType.TMX -> {
                TMXOTPUseCase(
                    bsoiRepository = scope.get<BsoiRepository>(),
                    sessionStore = scope.get<SessionStore>(),
                    otpFlow = scope.get<OtpFlow>()
                )
            }
            else -> throw RuntimeException(StringLookup.lookup(27443))
        }
    }
}
