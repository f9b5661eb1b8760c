/*
 * Creates a WelcomeViewModel without dependencies; each invocation constructs a fresh instance and
 * reads nothing from the scope.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.ui.welcome.WelcomeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory34 : Function2<Scope, ParametersHolder, WelcomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = WelcomeViewModel()
}
