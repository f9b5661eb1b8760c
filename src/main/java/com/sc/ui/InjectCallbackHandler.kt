/*
 * Defers obtaining a CallbackHandler until invoked, then pulls it from Koin using the scope of the
 * callbacks owner.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import callbacks.CallbackHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject CallbackHandler from Koin
 *
 */
internal class InjectCallbackHandler(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CallbackHandler {
    /**
     * Qualifier and parameters are forwarded unchanged, and each call performs its own lookup.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CallbackHandler =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = CallbackHandler::class,
            qualifier = qualifier
        )
}
