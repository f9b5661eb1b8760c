/*
 * Supplies AppOtpManager as the OtpFlow implementation. Each call constructs a new instance
 * without touching the scope or the parameters.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.connectivity.authentication.otp.OtpFlow
import org.koin.core.scope.Scope
import app.otp3.AppOtpManager

internal object OtpFlowDefinition : ((Scope, a_2) -> OtpFlow) {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): OtpFlow {
        return AppOtpManager()
    }
}
