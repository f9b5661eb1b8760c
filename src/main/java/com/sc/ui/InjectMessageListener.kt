/*
 * Returns a MessageListener from Koin whenever it is called, resolving against the scope Koin
 * associates with the given ComponentCallbacks.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import app.ui.callbacks.MessageListener
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject MessageListener from Koin
 */
internal class InjectMessageListener(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MessageListener {
    /**
     * The qualifier distinguishes between several MessageListener definitions, and null picks the
     * default one.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MessageListener =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = MessageListener::class,
            qualifier = qualifier
        )
}
