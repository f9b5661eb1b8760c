/*
 * Defers fetching an AuthManager until called, then resolves it from the Koin scope of the
 * supplied ComponentCallbacks.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.session3.AuthManager

/**
 * Inject AuthManager from Koin
 */
internal class InjectAuthManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AuthManager {
    /**
     * Forwards the qualifier and parameters as given, and null values mean none.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AuthManager =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = AuthManager::class,
            qualifier = qualifier
        )
}
