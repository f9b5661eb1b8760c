/*
 * Supplies the NotificationInboxManager from Koin on demand, resolving against the scope linked to
 * the stored ComponentCallbacks with the optional qualifier.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.shell.NotificationInboxManager

/**
 * Inject NotificationInboxManager from Koin
 */
internal class InjectNotificationInboxManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> NotificationInboxManager {
    /**
     * Each invocation performs a fresh lookup, and the Koin definition decides whether the same
     * instance is returned.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NotificationInboxManager =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = NotificationInboxManager::class,
            qualifier = qualifier
        )
}
