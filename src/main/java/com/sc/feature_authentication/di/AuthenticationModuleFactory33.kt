/*
 * Creates a LoginViewModel with no constructor arguments, so no lookups are made in the scope and
 * every call yields a new instance.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.feature_authentication.ui.login.LoginViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory33 : Function2<Scope, a_2, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: a_2) = LoginViewModel()
}
