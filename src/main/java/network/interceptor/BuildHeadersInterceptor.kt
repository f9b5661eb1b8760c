/*
 * Tags certain outgoing requests with OS type, device model and app flavor headers before passing
 * them down the OkHttp chain.
 */
package network.interceptor

import android.os.Build
import com.sc.core_network.interceptor.InterceptorLoadPriority
import okhttp3.Interceptor
import okhttp3.Response
import app.network.interceptors.ExtendedPrioritizedInterceptor
import app.common.AppInfoProvider

class BuildHeadersInterceptor(val buildConfig: AppInfoProvider) : ExtendedPrioritizedInterceptor {

    override fun getPriority(): InterceptorLoadPriority =
        InterceptorLoadPriority.Feature

    override fun intercept(chain: Interceptor.Chain): Response {
        // The builder copies the request; header() replaces any existing value under that name
        // instead of duplicating it.
        val requestBuilder = chain.request().newBuilder()
        // Device headers are only sent with the offer and impression operations
        if (chain.request().headers["X-APOLLO-OPERATION-NAME"] == "getCustomerOffers"
            || chain.request().headers["X-APOLLO-OPERATION-NAME"] == "updateImpression"
            || chain.request().headers["X-APOLLO-OPERATION-NAME"] == "updateMultipleImpression"
        ) {
            requestBuilder.apply {
                header("OSType", "android")
                // Manufacturer and model are joined by one space into one value.
                header(
                    "device_model", "${Build.MANUFACTURER} ${Build.MODEL}"
                )
                header("version", buildConfig.getBuildFlavor())
            }
        }
        // Requests matching none of the names proceed with an unchanged copy.
        return chain.proceed(requestBuilder.build())
    }
}
