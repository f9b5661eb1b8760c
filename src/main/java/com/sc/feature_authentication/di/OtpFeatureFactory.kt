/*
 * Reads the OTP feature's FeatureConfig from the unqualified AppConfig2 in the scope and returns
 * features.otp. That entry is declared non-null, so consumers get it without null checks.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import app.localization.AppConfig2
import org.koin.core.scope.Scope

object OtpFeatureFactory : Function2<Scope, ParametersHolder, FeatureConfig<OtpProperties>> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeatureConfig<OtpProperties> {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).features.otp
    }
}
