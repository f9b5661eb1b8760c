/*
 * Hands out a LogoutSummaryLanguageViewModel as the LogoutSummaryViewModel. It is built with no
 * arguments, so nothing is taken from the scope and each invoke creates a new instance.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.ui.logout.LogoutSummaryViewModel
import feature.logout.LogoutSummaryLanguageViewModel
import org.koin.core.scope.Scope

object CountryAuthenticationModuleDefinition42 : Function2<Scope, ParametersHolder, LogoutSummaryViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): LogoutSummaryViewModel = LogoutSummaryLanguageViewModel()
}
