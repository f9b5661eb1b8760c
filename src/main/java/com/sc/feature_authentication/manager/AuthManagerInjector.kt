/*
 * Produces an AuthManager from the Koin container each time it is invoked. The stored qualifier
 * and parameters, including null, are passed through unchanged to the chosen scope.
 */
package com.sc.feature_authentication.manager

import app.session3.AuthManager
import app.di4.a_2
import app.di4.b_2

class AuthManagerInjector(
    private val `thisInject`: a_2,
    private val `qualifier`: bi0.a_2?,
    private val `parameters`: Function0<*>?
) : () -> AuthManager {
    override fun invoke(): AuthManager {
        // Resolve from the component's own scope when it has one, else from the root scope
        val `thisScope` = if (`thisInject` is b_2) `thisInject`.scope else `thisInject`.getKoin().a.d
        return `thisScope`.b(`parameters`, AuthManager::class, `qualifier`)
    }
}
