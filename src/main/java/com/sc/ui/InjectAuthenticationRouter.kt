/*
 * Fetches an AuthenticationRouter from Koin when called, searching the scope derived from the
 * supplied ComponentCallbacks with an optional qualifier and parameters.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import app.ui.callbacks.AuthenticationRouter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject AuthenticationRouter from Koin
 *
 */
internal class InjectAuthenticationRouter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AuthenticationRouter {
    /**
     * Koin throws if no AuthenticationRouter definition matches the class and qualifier.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AuthenticationRouter =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = AuthenticationRouter::class,
            qualifier = qualifier
        )
}
