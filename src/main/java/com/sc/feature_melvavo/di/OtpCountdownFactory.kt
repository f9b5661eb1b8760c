/*
 * Builds the OtpCountdown singleton over the shared SecureStorage adapter, the same instance the
 * authorization use case gets.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.SecureStorage
import app.melvavo.OtpCountdown

object OtpCountdownFactory : (Scope, ParametersHolder) -> OtpCountdown {
    override operator fun invoke(scope: Scope, params: ParametersHolder): OtpCountdown = OtpCountdown(
        scope.get<SecureStorage>()
    )
}
