/*
 * The client that resends a mobile-key validation request (MobileKeyValidateRetryRepository builds
 * it, with its challenge header) on the OkHttp client the soft-token module names, and reads the
 * answer as BaseGraphQLRetryAPI does.
 */
package app.mobilekey.api

import com.sc.core_network.util.BaseGraphQLRetryAPI
import okhttp3.OkHttpClient

class MobileKeyRetryApi(client: OkHttpClient) : BaseGraphQLRetryAPI(client)
