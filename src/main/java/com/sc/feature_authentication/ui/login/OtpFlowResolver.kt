/*
 * Resolves an OtpFlow from Koin each time it is called as a zero-argument function, rather than
 * once at construction.
 */
package com.sc.feature_authentication.ui.login

import com.sc.connectivity.authentication.otp.OtpFlow
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
private class OtpFlowResolver(
    private val koinAware: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> OtpFlow {

    override fun invoke(): OtpFlow {
        // A scoped component resolves from its own scope; any other component uses the root scope.
        // The same qualifier and parameters apply in both cases.
        return when (koinAware) {
            is KoinScopeComponent -> koinAware.scope
            else -> koinAware.getKoin()
                .scopeRegistry
                .rootScope
        }.get(OtpFlow::class, qualifier, parameters)
    }

}
