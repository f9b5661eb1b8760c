/*
 * Builds the OTPViewModel from five positional arguments: the OTP repository, the OTP flow, a
 * qualified FeatureConfig, the playback controller and the analytics logger.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import app.analytics.AnalyticsLogger
import app.identifier.b_2
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.feature_authentication.otp.OTPViewModel
import crypto.StringLookup
import org.koin.core.scope.Scope
import otpdata.OtpRepository
import app.ui.PlaybackController

object CountryAuthenticationModuleDefinition44 : Function2<Scope, a_2, OTPViewModel> {
    /**
     * Only the OtpRepository request forwards the caller's parametersHolder, wrapped in a lambda.
     * FeatureConfig is the only request with a qualifier, built by b_2.a from a looked-up string.
     * Because the arguments are positional, their order must match the OTPViewModel constructor.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2,
    ): OTPViewModel =
        OTPViewModel(
            scope.b(parameters = { parametersHolder }, qualifier = null, clazz = OtpRepository::class),
            scope.b(qualifier = null, clazz = OtpFlow::class, parameters = null),
            scope.b(qualifier = b_2.a(StringLookup.lookup(28131)), clazz = FeatureConfig::class, parameters = null),
            scope.b(qualifier = null, clazz = PlaybackController::class, parameters = null),
            scope.b(qualifier = null, clazz = AnalyticsLogger::class, parameters = null),
        )
}
