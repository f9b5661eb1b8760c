/*
 * Binds MelvaVoRequester to MobileKeyValidateRetryRepository, built from one dependency found in
 * the scope by its parameter type.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import app.mobilekey.repository.MobileKeyValidateRetryRepository
import app.remote3.MelvaVoRequester
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object MelvaVoRequesterFactory : Function2<Scope, a_2, MelvaVoRequester> {
    /**
     * parameters is never read.
     */
    override fun invoke(scope: Scope, parameters: a_2): MelvaVoRequester {
        return MobileKeyValidateRetryRepository(scope.get())
    }
}
