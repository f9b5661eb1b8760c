/*
 * Binds MelvaVoRequester to MobileKeyValidateRetryRepository, built from one dependency found in
 * the scope by its parameter type.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.mobilekey.repository.MobileKeyValidateRetryRepository
import app.remote3.MelvaVoRequester
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object MelvaVoRequesterFactory : Function2<Scope, ParametersHolder, MelvaVoRequester> {
    /**
     * parameters is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MelvaVoRequester {
        return MobileKeyValidateRetryRepository(scope.get())
    }
}
