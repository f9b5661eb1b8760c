/*
 * Carries cookies across requests in memory. handleRequest splits each Set-Cookie string from a
 * response into name-to-value entries, and addCallback writes the whole map as one Cookie header
 * on the next request builder. A later cookie with the same name overwrites the earlier one, and
 * no entries are ever removed.
 */
package app.auth.session

import app.session3.NetworkCallbacks
import okhttp3.Request
import okhttp3.Response

class CookieStore : NetworkCallbacks {
    private val cookies = HashMap<String, String>()

    override fun addCallback(builder: Request.Builder) {
        if (cookies.isNotEmpty()) {
            val sb = StringBuilder()
            for ((key, value) in cookies) {
                // For example, the map {a=1, Secure=""} yields "a=1;Secure;".
                if (value.isEmpty()) sb.append(key).append(";")
                else sb.append(key).append("=").append(value).append(";")
            }
            builder.header("Cookie", sb.toString())
        }
    }

    override fun handleRequest(response: Response) {
        val cookies = response.headers.values("Set-Cookie")
        if (cookies.isNullOrEmpty()) return
        for (cookie in cookies) {
            if (cookie.isNotEmpty()) {
                val cookieItems = cookie.split(";").take(1)
                for (cookieItem in cookieItems) {
                    // Only the leading name=value segment is stored and attributes are skipped,
                    // so "id=5; HttpOnly" stores "id" as "5".
                    val keyValueArr = cookieItem.split("=", limit = 2)
                    if (keyValueArr.isNotEmpty() && keyValueArr.size > 1) {
                        this.cookies[keyValueArr[0]] = keyValueArr[1]
                    }
                    if (keyValueArr.isNotEmpty() && keyValueArr.size == 1) {
                        this.cookies[keyValueArr[0]] = ""
                    }
                }
            }
        }
    }
}
