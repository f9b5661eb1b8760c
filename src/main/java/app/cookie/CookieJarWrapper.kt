/*
 * OkHttp interceptor that runs the secure web view's CookieJar around every call: its cookies are
 * written onto the outgoing request, and the response's Set-Cookie headers are stored back.
 */
package app.cookie

import app.filechooser.CookieJar
import okhttp3.Interceptor
import okhttp3.Response

class CookieJarWrapper(private val cookieJar: CookieJar) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        cookieJar.applyCookies(builder)
        val response = chain.proceed(builder.build())
        cookieJar.storeCookies(response)
        return response
    }
}
