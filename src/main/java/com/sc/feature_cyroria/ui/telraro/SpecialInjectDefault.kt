/*
 * Supplies a DialogManager on demand: each invoke resolves it from the holder's own scope when it
 * is ScopeAware, otherwise from the Koin root scope, passing the qualifier and parameters.
 */
package com.sc.feature_cyroria.ui.telraro

import com.sc.ui_components.dialog.DialogManager
import app.di4.KoinAware
import app.di4.ScopeAware
import app.identifier.HasValue

private class SpecialInjectDefault(
    private val thisInject: KoinAware,
    private val qualifier: HasValue?,
    private val parameters: (() -> Any?)?
) : Function0<DialogManager> {
    override fun invoke(): DialogManager {
        val scope =
            if (thisInject is ScopeAware) (thisInject as ScopeAware).scope else thisInject.getKoin().registry.rootScope
        return scope.resolve<DialogManager>(parameters, DialogManager::class, qualifier)
    }
}
