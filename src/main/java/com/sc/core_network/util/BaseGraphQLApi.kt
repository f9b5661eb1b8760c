/*
 * Runs GraphQL queries and mutations on Dispatchers.IO and maps failed responses to typed
 * ApiResult errors. execute (queries) and mutate build a call from apolloClient and hand it,
 * with the mapping function, to performCallInternal. mapError sorts a response by
 * its error code and extension code into exception types. For some of those types it also reports
 * the code to keyValueCallback.
 */
package com.sc.core_network.util

import app.network.response.ApiResult
import app.network.response.ErrorCodes
import com.sc.core_logger.Logger
import com.sc.core_network.exception.AuthenticationRequiredException
import com.sc.core_network.exception.BadRequestException
import com.sc.core_network.exception.CoolingOffException
import com.sc.core_network.exception.InternalException
import com.sc.core_network.exception.MelvaVoException
import com.sc.core_network.exception.UnknownNetworkException
import crypto.StringLookup
import app.network.error.getErrorCode
import app.network.error.getExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.apollographql.apollo.ApolloClient
import app.session3.ValueCallback2
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response

class BaseGraphQLApi(
    val apolloClient: ApolloClient,
    val keyValueCallback: ValueCallback2
) {
    /**
     * The checks run in a fixed order: internal extension code, then the cooling-off code, then
     * the bad-request extension code, then the recoverable list, then the status list. Anything
     * left becomes UnknownNetworkException. Only the cooling-off, bad-request and status cases
     * notify keyValueCallback, and the status case passes a null message.
     */
    fun mapError(response: Response<*>): ApiResult.ErrorResult {
        val message = response.errors?.firstOrNull()?.message
        val code = response.getErrorCode()

        Logger.debug(StringLookup.get(22155) + code + StringLookup.get(22156) + message, null)

        // Any failure while reading the extensions counts as not internal instead of being thrown.
        fun checkInternalException(): Boolean {
            return try {
                val extensions = response.getExtensions()
                val extensionCode = extensions[StringLookup.get(22154)]
                extensionCode == StringLookup.get(22157)
            } catch (e: Exception) {
                false
            }
        }

        return if (checkInternalException()) {
            ApiResult.ErrorResult(InternalException(code, message))
        } else if (StringLookup.get(22158) == code) {
            keyValueCallback.onKeyValue(code, message)
            ApiResult.ErrorResult(CoolingOffException(code, message))
        }
        else {
            fun checkBadRequestError(): Boolean {
                return try {
                    val extensions = response.getExtensions()
                    val extensionCode = extensions[StringLookup.get(22154)]
                    extensionCode == StringLookup.get(22159)
                } catch (e: Exception) {
                    false
                }
            }

            if (checkBadRequestError()) {
                keyValueCallback.onKeyValue(code, message)
                ApiResult.ErrorResult(BadRequestException(code, message))
            }
            else {
                // Recoverable codes are checked first, so a code in both lists yields
                // AuthenticationRequiredException.
                if (ErrorCodes.gqlRecoverableCodes.contains(code)) {
                    ApiResult.ErrorResult(AuthenticationRequiredException(code, message))
                }
                else if (ErrorCodes.gqlStatusCodes.contains(code)) {
                    keyValueCallback.onKeyValue(code, null)
                    ApiResult.ErrorResult(MelvaVoException(code, message))
                }
                else {
                    ApiResult.ErrorResult(UnknownNetworkException(code, message))
                }
            }
        }
    }

    suspend fun <D : Operation.Data, T, V : Operation.Variables, R> execute(
        query: Query<D, T, V>,
        mapResponse: (T) -> R,
    ): ApiResult<R> {
        val apolloCall = apolloClient.query(query)
        return withContext(Dispatchers.IO) {
            performCallInternal(
                apolloCall,
                mapResponse,
            )
        }
    }

    suspend fun <D : Operation.Data, T, V : Operation.Variables, R> mutate(
        mutation: Mutation<D, T, V>,
        mapResponse: (T) -> R,
    ): ApiResult<R> {
        // Unlike performQuery, the call from the client is cloned before it runs.
        val apolloCall = apolloClient.mutate(mutation).clone()
        return withContext(Dispatchers.IO) {
            performCallInternal(
                apolloCall,
                mapResponse,
            )
        }
    }
}
