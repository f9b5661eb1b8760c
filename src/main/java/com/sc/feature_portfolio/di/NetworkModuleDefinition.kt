/*
 * Builds the HoldingsContract that holdingsModule keeps as single, by combining a named
 * HttpClient2 with the shared Gson2 from the same scope.
 */
package com.sc.feature_portfolio.di

import crypto.StringLookup
import app.cards.repository.HoldingsContract
import okhttp3.OkHttpClient as HttpClient2
import app.network.di.NetworkModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import com.google.gson.Gson as Gson2

internal object NetworkModuleDefinition : (Scope, ParametersHolder) -> HoldingsContract {
    override fun invoke(scope: Scope, params: ParametersHolder): HoldingsContract {
        // The qualifier name comes from StringLookup on every call, and scope.get throws if no
        // HttpClient2 is registered under that name.
        return NetworkModule(
            scope.get<HttpClient2>(named(StringLookup.lookup(12374))),
            scope.get<Gson2>(),
        )
    }
}
