/*
 * Koin definition that builds DownloadHelper with whatever ScopeContextProvider.provide returns
 * for the resolving scope, worked out again on every call.
 */
package com.sc.core_network.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session3.DownloadHelper

internal object DownloadHelperDefinition : (Scope, ParametersHolder) -> DownloadHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadHelper = DownloadHelper(scope.androidContext())
}
