/*
 * The payments' mock interceptor, with the broadcast receiver it is built with. The tree holds no
 * mock answers, so every request goes on to the network unchanged.
 */
package interceptor

import com.sc.feature_payments.mock.csl.PaymentMockInterceptorReceiver1
import okhttp3.Interceptor
import okhttp3.Response

class PaymentMockInterceptor : Interceptor {
    val receiver = PaymentMockInterceptorReceiver1(this)

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
