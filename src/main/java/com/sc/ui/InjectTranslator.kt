/*
 * Resolves a Translator from Koin on demand, using the scope tied to the given ComponentCallbacks
 * plus an optional qualifier and parameters.
 */
package com.sc.ui

import android.content.ComponentCallbacks
import app.i18n.Translator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Inject Translator from Koin
 */
internal class InjectTranslator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Translator {
    /**
     * Looks up anew on every call, and Koin throws if no definition matches.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Translator =
        callbacks.getKoinScope().get(
            parameters = parameters,
            clazz = Translator::class,
            qualifier = qualifier
        )
}
