/*
 * Constructs a new OverseasViewModel with no arguments each time it is invoked, ignoring scope and
 * parameters.
 */
package com.sc.feature_webview.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import overseas.OverseasViewModel

object OverseasViewModelFactory :
    Function2<Scope, ParametersHolder, OverseasViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OverseasViewModel {
        return OverseasViewModel()
    }
}
