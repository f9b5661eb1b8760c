/*
 * Runs an Apollo call for BaseGraphQLApi and sorts the outcome into a success, partial or error
 * result. The caller's transform turns the operation data T into D and runs only when data is
 * present. If there is data and an errors list, the result is a PartialResult that keeps every
 * error with its code and line/column locations. If there is data and no errors list, the result
 * is a SuccessResult. Without data, mapError builds the failure. An ApolloException is mapped
 * through NetworkErrors, and a connection failure also shows a dialog through keyValueCallback.
 */
package com.sc.core_network.util

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.sc.core_logger.Logger
import com.sc.core_network.exception.NoInternetException
import crypto.StringDecryptor
import app.network.error.getErrorCode
import app.network.error.mapToNetworkException
import app.network.response.ApiResult
import app.network.response.ErrorLocation

@Suppress("UNCHECKED_CAST")
internal suspend fun <T, D> BaseGraphQLApi.performCallInternal(
    call: ApolloCall<T>,
    transform: (T) -> D
): ApiResult<D> {
    val separator = StringDecryptor.decrypt(46815)
    // The operation name is appended to every log line so that a failure can be traced to its
    // GraphQL operation.
    val operationName = call.operation().name().toString()
    Logger.debug(message = StringDecryptor.decrypt(46817) + operationName)

    return try {
        val response = call.await()

        // Log GraphQL errors (even if data exists, errors may be present)
        response.errors?.firstOrNull()?.message?.let { msg ->
            Logger.error(StringDecryptor.decrypt(46818) + msg + separator + operationName)
        }

        // Try to extract data
        val responseData = response.data
        if (responseData != null) {
            Logger.debug(StringDecryptor.decrypt(46819) + operationName)
            // 🔸 Handle partial response errors
            response.errors?.let { graphqlErrors ->
                val safeData = transform(responseData)
                val errorList = graphqlErrors.map { error ->
                    val location = error
                    val message = location.message
                    val locations = error.locations.map { it.line to it.column }
                    // The code is read from the whole response, so every ErrorLocation in the list
                    // gets the same code.
                    val gc: String? = response.getErrorCode()
                    ErrorLocation(message, gc, locations)
                }

                val aggregateException = if (graphqlErrors.isNotEmpty()) {
                   val errorResult = mapError(response)
                    val apb= errorResult.exception
                 apb
                } else null

                return ApiResult.PartialResult(
                    data = safeData,
                    errors = errorList,
                    exception = aggregateException
                )
            }
            val result = transform(responseData)
            return ApiResult.SuccessResult(result, originResponse = null)
        }

        mapError(response)

    } catch (e: ApolloException) {
        val isNoInternet  = mapToNetworkException(e)
        val isConnectionError = (isNoInternet is NoInternetException)
        Logger.logError(e, StringDecryptor.decrypt(46820) + isConnectionError + StringDecryptor.decrypt(46821) + e.message + separator + operationName, arrayOf())
        // Unlike the CSL path, this shows the dialog for every connection failure, whatever the
        // operation.
        if(isConnectionError){
            keyValueCallback.onKeyValue(StringDecryptor.decrypt(46822), null)
        }
        ApiResult.ErrorResult(isNoInternet)
    }

}
