/*
 * Produces an AuthManager from the Koin container each time it is invoked. The stored qualifier
 * and parameters, including null, are passed through unchanged to the chosen scope.
 */
package com.sc.feature_authentication.manager

import app.session3.AuthManager
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AuthManagerInjector(
    private val `thisInject`: KoinComponent,
    private val `qualifier`: Qualifier?,
    private val `parameters`: ParametersDefinition?
) : () -> AuthManager {
    override fun invoke(): AuthManager {
        // Resolve from the component's own scope when it has one, else from the root scope
        val `thisScope` = if (`thisInject` is KoinScopeComponent) `thisInject`.scope else `thisInject`.getKoin().scopeRegistry.rootScope
        return `thisScope`.get(AuthManager::class, `qualifier`, `parameters`)
    }
}
