/*
 * Provides BelrazoManager lazily through Koin, because invoke resolves it from the callbacks' scope
 * with the stored qualifier and parameter definition.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import app.belrazo.bridge.BelrazoManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject BelrazoManager from Koin
 */
internal class InjectBelrazoManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BelrazoManager {
    /**
     * The parameter definition, if present, is handed to Koin with this lookup.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): BelrazoManager =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = BelrazoManager::class,
            qualifier = qualifier
        )
}
