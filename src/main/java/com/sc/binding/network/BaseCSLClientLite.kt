/*
 * Sends POST requests on the IO dispatcher. NetworkRequestClient builds the OkHttp request, the
 * OkHttpClient runs it through the suspending await extension, and the converter turns the
 * response into a Resource. Failures are caught and returned as Resource.Error rather than thrown
 * from post, with network exceptions narrowed to protocol, TLS, no-internet or unknown-network
 * cases.
 */
package com.sc.binding.network

import app.network5.NetworkRequestClient
import com.google.gson.JsonSyntaxException
import com.sc.binding.network.model.NoInternetException
import com.sc.binding.network.model.UnknownNetworkException
import com.sc.binding.network.util.HttpMethod
import com.sc.binding.network.util.await
import java.io.IOException
import java.net.ProtocolException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.OkHttpClient
import kotlinx.coroutines.withContext
import model.Resource
import kotlinx.coroutines.Dispatchers

class BaseCSLClientLite(
    private val client: OkHttpClient,
    private val converter: NetworkRequestClient,
) {
    suspend fun post(
        endPoint: String,
        body: String,
        contentType: String,
        headers: List<Pair<String, String>> = listOf(),
    ): Resource<List<Map<String, Any?>>> {
        // Both the success value and the mapped error from the catch blocks become output.
        val output = withContext(Dispatchers.IO){
            try {
                val request = converter.sendRequest(
                    endPoint = endPoint,
                    method = HttpMethod.POST,
                    body = body,
                    mediaType = contentType,
                    cslDomainUrl = null,
                    headers = headers,
                )
                val call = client.newCall(request)
                val response = call.await()
                return@withContext converter.parseResponse(response)
            } catch (jsonE: JsonSyntaxException) {
                // This catch comes before the generic one, so malformed JSON keeps its own
                // exception instead of becoming UnknownNetworkException.
                return@withContext Resource.Error(jsonE)
            } catch (e: Exception) {
                val ex = when (e) {
                    is ProtocolException -> {
                        // A fresh ProtocolException drops the original message and cause.
                        ProtocolException()
                    }

                    //No Internet
                    is UnknownHostException, is IOException -> {
                        // UnknownHostException is itself an IOException, so this branch covers
                        // every IOException, and the exception or its cause decides the result. A wrapped
                        // ProtocolException becomes a fresh one, peer verification or handshake
                        // failures keep the original exception, and anything else counts as no
                        // internet.
                        val ioE = e.cause
                        if (ioE is ProtocolException) {
                            ProtocolException()
                        } else if (e is SSLPeerUnverifiedException || e is SSLHandshakeException ||
                            ioE is SSLPeerUnverifiedException || ioE is SSLHandshakeException) {
                            e
                        } else {
                            NoInternetException(e.message)
                        }
                    }

                    //Other network exceptions
                    else -> {
                        UnknownNetworkException(e.message)
                    }
                }
                val isNoInternet = (ex is NoInternetException)
                if (isNoInternet) Resource.Error(ex) else Resource.Error(ex)

            }

        }
        return output
    }

    companion object
}
