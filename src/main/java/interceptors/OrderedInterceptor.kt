package interceptors

import com.sc.core_network.interceptor.InterceptorLoadPriority
import okhttp3.Interceptor

/**
 * An interceptor placed by its load priority, as OrderedRequestHeadersDefinition (networkModule)
 * collects and sorts it ahead of the prioritized ones. Written from that caller: no file of the
 * tree declared it.
 */
interface OrderedInterceptor : Interceptor {
    fun getPriority(): InterceptorLoadPriority
}
