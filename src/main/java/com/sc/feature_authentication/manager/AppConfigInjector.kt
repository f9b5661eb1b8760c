/*
 * Defers obtaining AppConfig2 until invoke is called. A fresh lookup then runs in the selected
 * scope, keyed by the AppConfig2 class, the optional qualifier and the optional parameters.
 */
package com.sc.feature_authentication.manager

import app.localization.AppConfig2
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AppConfigInjector(
    private val `thisInject`: KoinComponent,
    private val `qualifier`: Qualifier?,
    private val `parameters`: ParametersDefinition?
) : () -> AppConfig2 {
    override fun invoke(): AppConfig2 {
        // Resolve from the component's own scope when it has one, else from the root scope
        val `thisScope` = if (`thisInject` is KoinScopeComponent) `thisInject`.scope else `thisInject`.getKoin().scopeRegistry.rootScope
        return `thisScope`.get(AppConfig2::class, `qualifier`, `parameters`)
    }
}
