/*
 * Builds a BaseCSLClient from a qualified OkHttpClient, a RequestExecutor and a ValueCallback2
 * resolved from the Koin scope, passed in that order.
 */
package com.sc.core_network.di

import com.sc.core_network.util.BaseCSLClient
import eqwhbtf.an_2
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.session3.RequestExecutor
import app.session3.ValueCallback2

internal object BaseCSLClientDefinition : Function2<Scope, ParametersHolder, BaseCSLClient> {
    override fun invoke(scope: Scope, _p: ParametersHolder): BaseCSLClient {
        val httpClient = scope.get<OkHttpClient>(named(an_2.a(43043)))
        // Only the HTTP client is qualified; the other two are resolved by type alone.
        val networkSyncWorkExecutor: RequestExecutor = scope.get()
        val loggingCallbackWrapper = scope.get<ValueCallback2>()
        return BaseCSLClient(httpClient, networkSyncWorkExecutor, loggingCallbackWrapper)
    }
}
