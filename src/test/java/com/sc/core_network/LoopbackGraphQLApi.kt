/*
 * What the GraphQL tests share: the app's BaseGraphQLApi over the ApolloClient that
 * buildApolloClient makes (its custom type adapters, a plain OkHttp client), sending to this
 * MockWebServer's /graphql on loopback.
 */
package com.sc.core_network

import app.session3.ValueCallback2
import com.sc.core_network.di.buildApolloClient
import com.sc.core_network.util.BaseGraphQLApi
import connectivity.ServerConfig
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer

internal fun MockWebServer.graphQLApi(keyValueCallback: ValueCallback2 = ValueCallback2 { _, _ -> }): BaseGraphQLApi {
    val config = object : ServerConfig {
        override val baseUrl: String = url("/graphql").toString()
        override val apiKey: String = ""
        override val secret: String = ""
    }
    return BaseGraphQLApi(buildApolloClient(config, OkHttpClient()), keyValueCallback)
}
