/*
 * Supplies a Translator on demand by resolving it from the given ComponentCallbacks host, using
 * the optional qualifier and parameters.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import android.content.ComponentCallbacks
import app.i18n.Translator

class TranslatorInjection(
    private val modelHostHasScope: ComponentCallbacks,
    private val qualifier: bi0.a_2?,
    private val parameters: kotlin.jvm.functions.Function0<Any?>?
) : kotlin.jvm.functions.Function0<Translator> {
    override fun invoke(): Translator {
        // Nothing is cached here, so every invoke repeats the lookup through nh0.a_2.a.
        return nh0.a_2.a(modelHostHasScope).b(
            parameters,
            Translator::class,
            qualifier
        )
    }
}
