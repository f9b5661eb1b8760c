/*
 * The identity-verification SDK's GraphQL module, declared nowhere in the tree and written from its
 * callers: IDVerificationInitializer loads it before idvSDKModule, whose repository needs the
 * RemoteRequestService registered here (DrabelioModule). That service is the GraphQL data source
 * (IDVDataSourceImpl) over an Apollo client on the configured graphqlUrl. The SDK's interceptor
 * (GraphqlAuthorizationInterceptor, session headers and tokens) is not in the build, as
 * ResourceTextHelper is declared nowhere, so the client carries none of its headers.
 */
package com.sc.idv.di.graphql

import app.remote4.RemoteRequestService
import com.apollographql.apollo.ApolloClient
import com.sc.binding.di.BindingDIContainer
import com.sc.binding.di.DIModule
import com.sc.idv.data.graphql.data_sources.IDVDataSourceImpl
import com.sc.idv.network.client.graphql.GraphqlResponseHandler
import idv.sdk.IdvSdkHolder

val graphqlModule: DIModule = DIModule().apply {
    val serviceKey = Pair(RemoteRequestService::class, null)
    if (!BindingDIContainer.instances.containsKey(serviceKey)) {
        val client = ApolloClient.builder().serverUrl(IdvSdkHolder.instance!!.graphqlUrl).build()
        BindingDIContainer.instances[serviceKey] = IDVDataSourceImpl(GraphqlResponseHandler(client))
    }
}
