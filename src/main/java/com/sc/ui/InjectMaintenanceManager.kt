/*
 * Resolves MaintenanceManager from Koin when invoked, using the scope of the given
 * ComponentCallbacks.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.shell.MaintenanceManager

/**
 * Inject MaintenanceManager from Koin
 */
internal class InjectMaintenanceManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MaintenanceManager {
    /**
     * With both qualifier and parameters null, this is a plain lookup of the default
     * MaintenanceManager definition.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MaintenanceManager =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = MaintenanceManager::class,
            qualifier = qualifier
        )
}
