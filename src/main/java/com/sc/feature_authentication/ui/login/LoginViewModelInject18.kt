/*
 * Looks up the MobileKeyClient bound under qualifier, passing the optional parameters, each time
 * this zero-argument function is invoked.
 */
package com.sc.feature_authentication.ui.login

import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import app.di4.KoinAware
import app.di4.ScopeAware
import injection.InjectionQualifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LoginViewModelInject18(
    val thisInject: KoinAware,
    val qualifier: InjectionQualifier?,
    val parameters: (() -> Any?)?,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        // ScopeAware owners resolve from their own scope; any other owner uses the root scope.
        val scope = if (thisInject is ScopeAware) thisInject.scope else thisInject.koin.scopeRegistry.rootScope
        return scope.get(parameters, MobileKeyClient::class, qualifier)
    }
}
