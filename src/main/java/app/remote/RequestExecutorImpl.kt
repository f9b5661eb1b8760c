/*
 * The notification syncer behind RequestExecutor: runs the device-registration sync request
 * (DataRepository.syncItems, the arguments as its filters). With useCache the last answer is
 * handed back when there is one; an error answer is thrown as UnknownNetworkException.
 */
package app.remote

import app.investment2.DataRepository
import app.network.response.ApiResult
import com.sc.core_network.exception.UnknownNetworkException

class RequestExecutorImpl(private val dataRepository: DataRepository) : RequestExecutor {

    private var cached: Any? = null

    @Throws(UnknownNetworkException::class)
    override suspend fun executeRequest(args: List<Any>, useCache: Boolean): Any? {
        if (useCache) cached?.let { return it }
        val result = dataRepository.syncItems(args)
        if (result is ApiResult.ErrorResult) throw UnknownNetworkException(message = result.exception.message)
        cached = result
        return result
    }
}
