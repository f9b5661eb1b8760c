/*
 * Adds a device_mode header, taken from the auth provider, to each outgoing request and passes the
 * result down the chain.
 */
package app.fenririo

import app.session2.SessionManager
import app.network.interceptors.ExtendedPrioritizedInterceptor
import com.sc.core_network.interceptor.InterceptorLoadPriority
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class DeviceModeInterceptor(
    private val authProviderExt: SessionManager
) : ExtendedPrioritizedInterceptor {

    override fun getPriority(): InterceptorLoadPriority {
        return InterceptorLoadPriority.Feature
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val builder = realChain.request().newBuilder()

        // addHeader appends rather than replaces, so an existing device_mode header stays
        // alongside this one; the mode is read again for every request.
        builder.addHeader("device_mode", authProviderExt.refreshToken)

        // proceed receives the rebuilt request, because OkHttp requests are immutable and the
        // builder produced a new one.
        val response = chain.proceed(builder.build())

        return response
    }
}
