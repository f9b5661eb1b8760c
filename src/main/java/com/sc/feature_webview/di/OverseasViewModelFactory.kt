/*
 * Constructs a new OverseasViewModel with no arguments each time it is invoked, ignoring scope and
 * parameters.
 */
package com.sc.feature_webview.di

import di.params.a_2
import org.koin.core.scope.Scope
import overseas.OverseasViewModel

object OverseasViewModelFactory :
    Function2<Scope, a_2, OverseasViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): OverseasViewModel {
        return OverseasViewModel()
    }
}
