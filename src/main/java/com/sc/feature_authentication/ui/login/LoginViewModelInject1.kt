/*
 * Looks up the AnalyticsTracker bound under qualifier, passing the optional parameters, each time
 * this zero-argument function is invoked.
 */
package com.sc.feature_authentication.ui.login

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import sessionidle.AnalyticsTracker

@OptIn(KoinInternalApi::class)
class LoginViewModelInject1(
    val thisInject: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // KoinScopeComponent owners resolve from their own scope; any other owner uses the root scope.
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(AnalyticsTracker::class, qualifier, parameters)
    }
}
