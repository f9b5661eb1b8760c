/*
 * Lazily produces an AppReviewController: the constructor only stores the lookup inputs, and
 * invoke asks Koin for the instance.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import app.appreview.AppReviewController
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject AppReviewController from Koin
 */
internal class InjectAppReviewController(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppReviewController {
    /**
     * Whether successive calls yield the same object depends on how the Koin definition is
     * declared.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppReviewController =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = AppReviewController::class,
            qualifier = qualifier
        )
}
