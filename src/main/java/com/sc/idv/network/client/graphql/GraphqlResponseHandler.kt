/*
 * Runs an Apollo GraphQL call on the IO dispatcher and turns its outcome into a Resource: Success
 * when data arrives with no error list, Incomplete when data and an error list arrive together,
 * and Error when data is missing or the call throws. Server-side failures go through mapError. It
 * reads the error code and extensions from ApiErrors and picks an exception type by checking, in a
 * fixed order, an extension value, a single code, another extension value and two StatusCodes
 * groups. Transport failures caught as ApolloException are mapped separately, by exception type
 * and HTTP status.
 */
package com.sc.idv.network.client.graphql

import app.gql.GqlStatusCodes as StatusCodes
import app.network6.ApiErrors
import app.network6.Resource
import app.network6.ServerError
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.ApolloCall
import com.sc.idv.network.model.AuthenticationRequiredException
import com.sc.idv.network.model.BadRequestException
import com.sc.idv.network.model.CoolingOffException
import com.sc.idv.network.model.HttpException
import com.sc.idv.network.model.InternalException
import com.sc.idv.network.model.NoInternetException
import com.sc.idv.network.model.MelvaVoException
import com.sc.idv.network.model.TerminateFlowException
import com.sc.idv.network.model.UnknownNetworkException
import crypto.StringLookup
import java.net.ProtocolException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GraphqlResponseHandler(val client: ApolloClient) {

    suspend fun <D, R> performCall(
        call: ApolloCall<D>,
        transform: (D) -> R,
    ): Resource<R> {
        // Every branch leaves through return@withContext, so the value chosen inside this
        // IO-dispatched block is the function's result, and the awaited call and transform run off
        // the caller's thread.
        return withContext(Dispatchers.IO) {
            val operationName = call.operation().name().toString()
            try {
                // await suspends until Apollo delivers a response or throws; only ApolloException
                // is caught below, so an exception thrown by transform reaches the caller
                // unchanged.
                val response = call.await()

                // Extract errors first
                val errors = response.errors
                // Errors with a message are mapped here; the result is not used
                if (errors?.firstOrNull()?.message != null) {
                    mapError(response)
                }
                response.data?.let {
                    // A non-null error list, even an empty one, leads to Incomplete rather than
                    // Success.
                    if (errors != null) {
                        val transformed = transform(it)
                        val serverErrors = errors.map {
                            ServerError(
                                message = it.message,
                                path = ApiErrors.getErrorCode(response),
                                locations = it.locations.map { location ->
                                    location.line to location.column
                                }
                            )
                        }
                        // The third argument is a mapped exception only when at least one error
                        // exists; an empty list gives Incomplete with a null exception.
                        return@withContext Resource.Incomplete(
                            transformed,
                            serverErrors,
                            if (errors.isNotEmpty()) mapError(response).exception else null
                        )
                    }
                    return@withContext Resource.Success(transform(it))
                } ?: run {
                    // A response with no data is treated as a failure and mapped from its errors.
                    return@withContext mapError(response)
                }
            } catch (e: ApolloException) {
                if (e is ApolloHttpException) {
                    // HTTP 307 ends the flow with TerminateFlowException instead of being reported
                    // as an ordinary HTTP failure; every other status keeps its code and message.
                    return@withContext if (e.code() == 307)
                        Resource.Error(
                            TerminateFlowException(e.message)
                        )
                    else
                        Resource.Error(
                            HttpException(
                                code = e.code(),
                                message = e.message()
                            )
                        )
                } else if ((e as Exception) is ProtocolException) {
                    return@withContext Resource.Error(
                        ProtocolException()
                    )
                } else if (e is ApolloNetworkException) {
                    // A network failure whose cause is a ProtocolException is reported as a new
                    // ProtocolException; any other network failure is reported as no connectivity.
                    return@withContext Resource.Error(
                        if (e.cause is ProtocolException) ProtocolException() else NoInternetException(
                            e.message
                        )
                    )
                }
                // Any other ApolloException falls through to UnknownNetworkException with its
                // message.
                return@withContext Resource.Error(
                    UnknownNetworkException(
                        message = e.message
                    )
                )
            }
        }
    }

    /**
     * performCall uses this both for responses without data and for the exception attached to
     * Incomplete.
     */
    fun mapError(response: Response<*>): Resource.Error {
        return Resource.Error(mapToException(response))
    }

    /**
     * The checks run in order and the first match wins, so a response whose extension marks it
     * internal becomes InternalException even if its code also belongs to a StatusCodes group.
     */
    private fun mapToException(response: Response<*>): Exception {
        val errorCode = ApiErrors.getErrorCode(response)
        val errorMessage = response.errors?.firstOrNull()?.message

        // Check if it's an internal exception first
        if (try {
                (ApiErrors.getExtensions(response)[StringLookup.get(49394)] as? String) == StringLookup.get(49395)
            } catch (e: Exception) {
                // A failure while reading the extensions counts as no match, so mapping goes on to
                // the next check instead of throwing.
                false
            }
        ) {
            return InternalException(errorCode, errorMessage)
        }

        // Handle cooling off state
        if (StringLookup.get(49396) == errorCode) {
            return CoolingOffException(errorCode, errorMessage)
        }

        // Handle bad request
        if (try {
                (ApiErrors.getExtensions(response)[StringLookup.get(49394)] as? String) == StringLookup.get(49397)
            } catch (e: Exception) {
                false
            }
        ) {
            return BadRequestException(errorCode, errorMessage)
        }

        // Handle the known error code groups
        if (StatusCodes.gqlStatusCodesPrimary.contains(errorCode)) {
            return AuthenticationRequiredException(errorCode, errorMessage)
        } else if (StatusCodes.gqlStatusCodesExtended.contains(errorCode)) {
            return MelvaVoException(errorCode, errorMessage)
        } else {
            return UnknownNetworkException(errorCode, errorMessage)
        }
    }
}
