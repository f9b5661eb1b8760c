/*
 * Builds the HoldingsContract that holdingsModule keeps as single, by combining a named
 * OkHttpClient with the shared Gson from the same scope.
 */
package com.sc.feature_portfolio.di

import crypto.StringLookup
import app.cards.repository.HoldingsContract
import okhttp3.OkHttpClient
import app.network.di.NetworkModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import com.google.gson.Gson

internal object NetworkModuleDefinition : (Scope, ParametersHolder) -> HoldingsContract {
    override fun invoke(scope: Scope, params: ParametersHolder): HoldingsContract {
        // The qualifier name comes from StringLookup on every call, and scope.get throws if no
        // OkHttpClient is registered under that name.
        return NetworkModule(
            scope.get<OkHttpClient>(named(StringLookup.lookup(12374))),
            scope.get<Gson>(),
        )
    }
}
