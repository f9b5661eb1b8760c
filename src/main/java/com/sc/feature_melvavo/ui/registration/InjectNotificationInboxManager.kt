/*
 * Retrieves a NotificationInboxManager from Koin each time it is invoked, exposed as a function
 * returning Any.
 */
package com.sc.feature_melvavo.ui.registration

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.shell.NotificationInboxManager

@Suppress("INACCESSIBLE_TYPE")
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class InjectNotificationInboxManager(private val koinAware: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any {
    override fun invoke(): Any {
        // A KoinScopeComponent resolves from its own scope, and other components resolve from the
        // root scope.
        val scope = if (koinAware is KoinScopeComponent) koinAware.scope else (koinAware.getKoin().scopeRegistry.rootScope)
        // A null qualifier selects the unqualified definition; every call repeats the lookup.
        return scope.get(clazz = NotificationInboxManager::class, qualifier = qualifier, parameters = parameters)
    }
}
