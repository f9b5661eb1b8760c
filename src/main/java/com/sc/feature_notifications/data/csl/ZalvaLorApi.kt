/*
 * Fetches the ZalvaLor (chat assistant) token: the one ZalvaLor call the tree names, the
 * getZalvaLorSSOUrl query, whose only field is handed back as the token. Transport and error
 * wrapping happen in BaseGraphQLApi.execute; TokenRepositoryImpl serves it as the session id that
 * ZalvaLorRepositoryHolder carries.
 */
package com.sc.feature_notifications.data.csl

import app.network.response.ApiResult
import app.remote.TokenRemoteDataSource
import com.sc.core_network.util.BaseGraphQLApi
import zalvalor.GetZalvaLorSSOUrlQuery

class ZalvaLorApi(private val client: BaseGraphQLApi) : TokenRemoteDataSource {

    override suspend fun fetchToken(): ApiResult<String> =
        client.execute(GetZalvaLorSSOUrlQuery()) { it.zalvaLorSSOUrl }
}
