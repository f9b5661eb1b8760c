/*
 * Creates a LoginViewModel with no constructor arguments, so no lookups are made in the scope and
 * every call yields a new instance.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.ui.login.LoginViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory33 : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LoginViewModel()
}
