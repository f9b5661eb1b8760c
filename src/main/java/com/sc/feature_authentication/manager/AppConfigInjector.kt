/*
 * Defers obtaining AppConfig until invoke is called. A fresh lookup then runs in the selected
 * scope, keyed by the AppConfig class, the optional qualifier and the optional parameters.
 */
package com.sc.feature_authentication.manager

import localization.AppConfig
import app.di4.a_2
import app.di4.b_2

class AppConfigInjector(
    private val `thisInject`: a_2,
    private val `qualifier`: bi0.a_2?,
    private val `parameters`: Function0<*>?
) : () -> AppConfig {
    override fun invoke(): AppConfig {
        // Resolve from the component's own scope when it has one, else from the root scope
        val `thisScope` = if (`thisInject` is b_2) `thisInject`.scope else `thisInject`.getKoin().a.d
        return `thisScope`.b(`parameters`, AppConfig::class, `qualifier`)
    }
}
