/*
 * Builds on BaseGraphQLRetryAPI and hands it the constructor's client argument unchanged.
 */
package app.network2

import com.sc.core_network.util.BaseGraphQLRetryAPI
import okhttp3.OkHttpClient

class NetworkServiceClient constructor(okHttpClient: OkHttpClient) : BaseGraphQLRetryAPI(okHttpClient)
