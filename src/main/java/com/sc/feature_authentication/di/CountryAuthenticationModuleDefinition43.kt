/*
 * Returns a new HelpAboutViewModelImpl typed as HelpAndAboutViewModel. It is built without
 * arguments, so the scope is never queried.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.ui.helpAndAbout.HelpAndAboutViewModel
import app.auth.ui.HelpAboutViewModelImpl
import org.koin.core.scope.Scope

object CountryAuthenticationModuleDefinition43 : Function2<Scope, ParametersHolder, HelpAndAboutViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): HelpAndAboutViewModel = HelpAboutViewModelImpl()
}
