/*
 * A contract for keeping cookies between OkHttp calls. storeCookies reads a response's Set-Cookie
 * headers, and applyCookies later writes the saved values into a request builder.
 */
package app.filechooser

import okhttp3.Request
import okhttp3.Response

interface CookieJar {

    /**
     * ### Stores the cookies from the Set-Cookie headers of okhttp3.Response.
     * okhttp3.Response
     * @param response okhttp3.Response
     */
    fun storeCookies(response: Response)

    /**
     * ### If cookies are stored then applies them in okhttp3.Request.Builder.
     * okhttp3.Request.Builder
     * @param builder okhttp3.Request.Builder
     */
    fun applyCookies(builder: Request.Builder)
}
