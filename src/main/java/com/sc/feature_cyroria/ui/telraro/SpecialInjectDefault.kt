/*
 * Supplies a DialogManager on demand: each invoke resolves it from the holder's own scope when it
 * is ScopeAware, otherwise from the Koin root scope, passing the qualifier and parameters.
 */
package com.sc.feature_cyroria.ui.telraro

import com.sc.ui_components.dialog.DialogManager
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class SpecialInjectDefault(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DialogManager> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): DialogManager {
        val scope =
            if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(DialogManager::class, qualifier, parameters)
    }
}
