/*
 * Reads error codes from GraphQL responses and turns exceptions from the GraphQL client and the
 * network stack into the core network exception types. getErrorCode reads the first error's
 * extensions map through getExtensions, then falls back to that error's own attributes.
 * mapToNetworkException picks a replacement by exception type, testing the specific Apollo
 * exceptions before the general ApolloException.
 */
package app.network.error

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.sc.core_network.exception.HttpException
import com.sc.core_network.exception.NoInternetException
import com.sc.core_network.exception.TerminateFlowException
import com.sc.core_network.exception.UnknownNetworkException
import com.apollographql.apollo.api.Response as GraphqlResponse
import java.io.IOException
import java.net.ProtocolException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

fun <T> GraphqlResponse<T>.getErrorCode(): String {
    // The cast throws when neither key is present or the value is not a String, which moves
    // control to the fallback below.
    return try {
        (getExtensions()["errorCode"] ?: getExtensions()["code"]) as String
    } catch (e: Exception) {
        val ex: Map<String, Any?> = try {
            this.errors?.firstOrNull()?.customAttributes ?: emptyMap()
        } catch (ee: Exception) {
            emptyMap()
        }
        ex.getOrDefault("code", "") as String
    }
}

@Suppress("UNCHECKED_CAST")
fun GraphqlResponse<*>.getExtensions(): Map<String, Any?> {
    return try {
        // A missing error list, missing extensions or a value that is not a map all lead to the
        // empty map.
        this.errors?.firstOrNull()?.customAttributes?.get("extensions") as Map<String, Any?>
    } catch (e: Exception) {
        emptyMap()
    }
}

fun mapToNetworkException(e: Exception): Exception {
    var exception = e
    if (e is ApolloHttpException) {
        // HTTP 307 ends the current flow through TerminateFlowException instead of becoming an
        // ordinary HttpException.
        exception = if (e.code() == 307) {
            TerminateFlowException(e.message)
        } else {
            HttpException(e.code(), e.message())
        }
    } else if (e is ProtocolException) {
        exception = ProtocolException()
    } else if (e is ApolloNetworkException) {
        // A protocol failure carried as the cause becomes a new ProtocolException, and the
        // original message is dropped.
        exception = if (e.cause is ProtocolException) {
            ProtocolException()
        } else {
            NoInternetException(e.message)
        }
    } else if (e is ApolloException) {
        exception = UnknownNetworkException(e.message)
    } else if (e is UnknownHostException || e is IOException) {
        exception = if (e.cause is ProtocolException) {
            ProtocolException()
        } else if (e.cause is SSLPeerUnverifiedException || e.cause is SSLHandshakeException) {
            // SSL failures are passed on unchanged
            e
        } else {
            NoInternetException(e.message)
        }
    } else {
        exception = UnknownNetworkException(e.message)
    }
    return exception
}
