/*
 * Creates a MobileKeyRetryApi around one client resolved from the scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.mobilekey.api.MobileKeyRetryApi
import eqwhbtf.an_2
import kotlin.jvm.functions.Function2
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object MobileKeyRetryApiFactory : Function2<Scope, ParametersHolder, MobileKeyRetryApi> {
    /**
     * Koin's get() throws if nothing is registered under that qualifier for the inferred type, and
     * parameters is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MobileKeyRetryApi {
        // the API client is resolved under a named qualifier
        return MobileKeyRetryApi(scope.get(named(an_2.a(19111))))
    }
}
