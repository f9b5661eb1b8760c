/*
 * Builds the OtpCountdown singleton over the shared SecureStorage adapter, the same instance the
 * authorization use case gets.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import org.koin.core.scope.Scope
import security.SecureStorage
import app.melvavo.OtpCountdown

object OtpCountdownFactory : (Scope, a_2) -> OtpCountdown {
    override operator fun invoke(scope: Scope, params: a_2): OtpCountdown = OtpCountdown(
        scope.get<SecureStorage>()
    )
}
