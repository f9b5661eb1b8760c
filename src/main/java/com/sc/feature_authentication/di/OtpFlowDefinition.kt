/*
 * Supplies OtpManagerImpl as the OtpFlow implementation. Each call constructs a new instance
 * without touching the scope or the parameters.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.connectivity.authentication.otp.OtpFlow
import org.koin.core.scope.Scope
import com.sc.feature_authentication.otp.OtpManagerImpl

internal object OtpFlowDefinition : ((Scope, ParametersHolder) -> OtpFlow) {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OtpFlow {
        return OtpManagerImpl()
    }
}
