/*
 * Returns a new LogoutSummaryViewModel on every call; it takes no constructor arguments, so no
 * lookups are made in the scope.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.ui.logout.LogoutSummaryViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory35 : Function2<Scope, ParametersHolder, LogoutSummaryViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LogoutSummaryViewModel()
}
