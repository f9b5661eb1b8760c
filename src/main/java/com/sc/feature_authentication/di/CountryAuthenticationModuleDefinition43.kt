/*
 * Returns a new HelpAboutViewModelImpl typed as HelpAndAboutViewModel. It is built without
 * arguments, so the scope is never queried.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.feature_authentication.ui.helpAndAbout.HelpAndAboutViewModel
import app.auth.ui.HelpAboutViewModelImpl
import org.koin.core.scope.Scope

object CountryAuthenticationModuleDefinition43 : Function2<Scope, a_2, HelpAndAboutViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2,
    ): HelpAndAboutViewModel = HelpAboutViewModelImpl()
}
