/*
 * OkHttp CookieJar kept in a java.net.CookieManager: cookies a response sets are stored per host
 * through the manager (so its policy decides what is kept), and a request gets back the cookies
 * the manager holds for its URL.
 */
package session

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.net.CookieManager

class CookieJarImpl(private val cookieManager: CookieManager) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieManager.put(url.toUri(), mapOf("Set-Cookie" to cookies.map { it.toString() }))
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // The manager answers with "Cookie" header values of name=value pairs.
        return cookieManager.get(url.toUri(), emptyMap())
            .filterKeys { it.equals("Cookie", ignoreCase = true) }
            .values.flatten()
            .flatMap { it.split(";") }
            .mapNotNull { Cookie.parse(url, it.trim()) }
    }
}
