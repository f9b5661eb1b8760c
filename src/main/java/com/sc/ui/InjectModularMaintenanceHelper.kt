/*
 * Provides a ModularMaintenanceHelper through a deferred Koin lookup, and the three constructor
 * values are held unchanged and used only when invoke runs.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import com.sc.core_config.modularmaintainance.ModularMaintenanceHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject ModularMaintenanceHelper from Koin
 */
internal class InjectModularMaintenanceHelper(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ModularMaintenanceHelper {
    /**
     * Koin matches by class and qualifier, passing the optional parameter definition to the
     * definition that builds the helper.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ModularMaintenanceHelper =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = ModularMaintenanceHelper::class,
            qualifier = qualifier
        )
}
