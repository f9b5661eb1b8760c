/*
 * The identity-verification SDK's GraphQL module, declared nowhere in the tree and written from its
 * callers: IDVerificationInitializer loads it before idvSDKModule, whose repository needs the
 * RemoteRequestService registered here (DrabelioModule). That service is the GraphQL data source
 * (IDVDataSourceImpl) over an Apollo client on the configured graphqlUrl, whose calls pass through
 * the SDK's GraphqlAuthorizationInterceptor (the config's session headers; the tokens the server
 * answers go to IdvCache, where the enquiry reads them). The SDK keeps no cookie jar of its own, so
 * the interceptor is given an empty one.
 */
package com.sc.idv.di.graphql

import app.remote4.RemoteRequestService
import com.apollographql.apollo.ApolloClient
import com.sc.binding.di.BindingDIContainer
import com.sc.binding.di.DIModule
import com.sc.idv.data.graphql.data_sources.IDVDataSourceImpl
import com.sc.idv.network.client.graphql.GraphqlResponseHandler
import com.sc.idv.network.client.graphql.interceptor.GraphqlAuthorizationInterceptor
import idv.sdk.IdvSdkHolder
import okhttp3.CookieJar
import okhttp3.OkHttpClient

val graphqlModule: DIModule = DIModule().apply {
    val serviceKey = Pair(RemoteRequestService::class, null)
    if (!BindingDIContainer.instances.containsKey(serviceKey)) {
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(GraphqlAuthorizationInterceptor(CookieJar.NO_COOKIES))
            .build()
        val client = ApolloClient.builder().serverUrl(IdvSdkHolder.instance!!.graphqlUrl).okHttpClient(httpClient).build()
        BindingDIContainer.instances[serviceKey] = IDVDataSourceImpl(GraphqlResponseHandler(client))
    }
}
