/*
 * Base of the OTP interceptors (OtpInterceptor): every call goes through the shared OTP flow's
 * performRequest with the current activity and the subclass's metadata (API type, endpoint path,
 * and a test on the response body that says whether an OTP is required). serializer reads those
 * bodies. A feature interceptor (InterceptorLoadPriority.Feature, as the other feature ones).
 */
package interceptor

import app.network.interceptors.PrioritizedInterceptor
import com.google.gson.Gson
import com.sc.connectivity.authentication.otp.ApiType
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_network.interceptor.InterceptorLoadPriority
import com.sc.core_utils.ActivityProvider
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

abstract class BaseOtpInterceptor(
    private val otpFlow: OtpFlow,
    private val activityProvider: ActivityProvider,
) : PrioritizedInterceptor {
    val serializer = Gson()

    abstract fun buildOtpMetadata(): List<Triple<ApiType, String, (String) -> Boolean>>

    override fun intercept(chain: Interceptor.Chain): Response =
        otpFlow.performRequest(chain as RealInterceptorChain, activityProvider.currentActivity, buildOtpMetadata())

    override fun getPriority(): InterceptorLoadPriority = InterceptorLoadPriority.Feature
}
