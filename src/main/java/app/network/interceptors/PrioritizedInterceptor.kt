package app.network.interceptors

import com.sc.core_network.interceptor.InterceptorLoadPriority
import okhttp3.Interceptor

/**
 * Interface representing an interceptor that has a specific load priority.
 */
interface PrioritizedInterceptor : Interceptor {
    /**
     * Retrieves the load priority of the interceptor.
     *
     * @return The [InterceptorLoadPriority] of the interceptor.
     */
    fun getPriority(): InterceptorLoadPriority
}
