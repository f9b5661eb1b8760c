/*
 * Builds the OTPViewModel from five positional arguments: the OTP repository, the OTP flow, a
 * qualified FeatureConfig, the playback controller and the analytics logger.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.analytics.AnalyticsLogger
import org.koin.core.qualifier.named
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.feature_authentication.otp.OTPViewModel
import crypto.StringLookup
import org.koin.core.scope.Scope
import repository.OtpRepository
import app.ui.PlaybackController

object CountryAuthenticationModuleDefinition44 : Function2<Scope, ParametersHolder, OTPViewModel> {
    /**
     * Only the OtpRepository request forwards the caller's parametersHolder, wrapped in a lambda.
     * FeatureConfig is the only request with a qualifier, built by named() from a looked-up string.
     * Because the arguments are positional, their order must match the OTPViewModel constructor.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): OTPViewModel =
        OTPViewModel(
            scope.get(parameters = { parametersHolder }, qualifier = null, clazz = OtpRepository::class),
            scope.get(qualifier = null, clazz = OtpFlow::class, parameters = null),
            scope.get(qualifier = named(StringLookup.lookup(28131)), clazz = FeatureConfig::class, parameters = null),
            scope.get(qualifier = null, clazz = PlaybackController::class, parameters = null),
            scope.get(qualifier = null, clazz = AnalyticsLogger::class, parameters = null),
        )
}
