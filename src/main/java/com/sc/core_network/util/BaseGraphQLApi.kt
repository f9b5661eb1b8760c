/*
 * Runs GraphQL queries and mutations on Dispatchers.IO and maps failed responses to typed
 * ApiResult errors. performQuery and performMutation build a call from apolloClient and hand it,
 * with this instance and the mapping function, to performCallBlock. mapError sorts a response by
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
import app.network.error.NetworkErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n7.b_2
import app.session3.ValueCallback2
import o7.j_2
import o7.k_2
import o7.m_2
import o7.n_2

class BaseGraphQLApi(
    val apolloClient: b_2,
    val keyValueCallback: ValueCallback2
) {
    /**
     * The checks run in a fixed order: internal extension code, then the cooling-off code, then
     * the bad-request extension code, then the recoverable list, then the status list. Anything
     * left becomes UnknownNetworkException. Only the cooling-off, bad-request and status cases
     * notify keyValueCallback, and the status case passes a null message.
     */
    fun mapError(response: n_2<*>): ApiResult.ErrorResult {
        val message = response.c?.firstOrNull()?.a
        val code = NetworkErrors.getErrorCode(response)

        Logger.d(StringLookup.get(22155) + code + StringLookup.get(22156) + message)

        // Any failure while reading the extensions counts as not internal instead of being thrown.
        fun checkInternalException(): Boolean {
            return try {
                val extensions = NetworkErrors.getExtensions(response)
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
                    val extensions = NetworkErrors.getExtensions(response)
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

    suspend fun <D : k_2.a_2, T, V : k_2.b_2, R> performQuery(
        query: m_2<D, T, V>,
        function: (T) -> R,
    ): ApiResult<R> {
        val apolloCall = apolloClient.a(query)
        return withContext(Dispatchers.IO) {
            performCallBlock(
                apolloCall,
                this@BaseGraphQLApi,
                function,
            )
        }
    }

    suspend fun <D : k_2.a_2, T, V : k_2.b_2, R> performMutation(
        mutation: j_2<D, T, V>,
        function: (T) -> R,
    ): ApiResult<R> {
        // Unlike performQuery, the call from the client is passed through e() before it runs.
        val apolloCall = apolloClient.a(mutation).e()
        return withContext(Dispatchers.IO) {
            performCallBlock(
                apolloCall,
                this@BaseGraphQLApi,
                function,
            )
        }
    }
}
