/*
 * Resolves a DialogManager from Koin on each invocation and returns it untyped, so the caller must
 * cast.
 */
package com.sc.feature_melvavo.ui.registration

import com.sc.ui_components.dialog.DialogManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("INACCESSIBLE_TYPE")
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectDialogManager(private val koinAware: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any {
    override fun invoke(): Any {
        // The scope is picked per call: the component's own scope when scoped, otherwise the root
        // scope.
        val scope = if (koinAware is KoinScopeComponent) koinAware.scope else (koinAware.getKoin().scopeRegistry.rootScope)
        // Koin throws when no matching definition is found.
        return scope.get(clazz = DialogManager::class, qualifier = qualifier, parameters = parameters)
    }
}
