/*
 * Builds on BaseGraphQLRetryAPI and hands it the constructor's client argument unchanged.
 */
package app.network2

import com.sc.core_network.util.BaseGraphQLRetryAPI
import ke0.w

class NetworkServiceClient constructor(okHttpClient: w) : BaseGraphQLRetryAPI(okHttpClient)
