/*
 * Resolves a DialogManager from Koin only when invoked, so it can back a lazy dependency on the
 * owning component.
 */
package com.sc.feature_portfolio.timeline_transaction

import com.sc.ui_components.dialog.DialogManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DialogManagerInjectInitializer(
    private val injectOwner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    override fun invoke(): Any {
        // Resolve from the component's own scope when it has one, else from the root scope
        val scope = when (val owner = injectOwner) {
            is KoinScopeComponent -> owner.scope
            else -> owner.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameter definition are passed through unchanged; with a null
        // qualifier Koin returns the default DialogManager definition.
        return scope.get(DialogManager::class, qualifier, parameters)
    }
}
