/*
 * Reads the OTP feature's FeatureConfig from the unqualified AppConfig in the scope and returns
 * features.otp. That entry is declared non-null, so consumers get it without null checks.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import config.AppConfig
import org.koin.core.scope.Scope

object OtpFeatureFactory : Function2<Scope, a_2, FeatureConfig<OtpProperties>> {
    override fun invoke(scope: Scope, params: a_2): FeatureConfig<OtpProperties> {
        return scope.get<AppConfig>(qualifier = null, parameters = null).features.otp
    }
}
