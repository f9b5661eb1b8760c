/*
 * Executes a request from arguments, optionally cached, and may throw UnknownNetworkException.
 */
package app.remote

import com.sc.core_network.exception.UnknownNetworkException

interface RequestExecutor {
    @Throws(UnknownNetworkException::class)
    suspend fun executeRequest(args:List<Any>, useCache:Boolean): Any?
}
