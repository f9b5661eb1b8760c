/*
 * Looks up DialogManager in Koin on demand, scoped by the supplied ComponentCallbacks and narrowed
 * by the optional qualifier and parameters.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import com.sc.ui_components.dialog.DialogManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject DialogManager from Koin
 */
internal class InjectDialogManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DialogManager {
    /**
     * No result is stored, so each call repeats the Koin resolution.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DialogManager =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = DialogManager::class,
            qualifier = qualifier
        )
}
