/*
 * Creates a WelcomeViewModel without dependencies; each invocation constructs a fresh instance and
 * reads nothing from the scope.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.feature_authentication.ui.welcome.WelcomeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory34 : Function2<Scope, a_2, WelcomeViewModel> {
    override fun invoke(scope: Scope, parameters: a_2) = WelcomeViewModel()
}
