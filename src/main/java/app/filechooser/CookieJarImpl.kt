/*
 * Stores cookies in one insertion-ordered map that both methods share. storeCookies splits each
 * Set-Cookie header on ";" and then "=" and records every piece, attributes such as Path included.
 * applyCookies joins the map back into one Cookie value.
 */
package app.filechooser

import okhttp3.Request
import okhttp3.Response

class CookieJarImpl : CookieJar {
    /**
     * A repeated key overwrites the old value but keeps its first position in the order.
     */
    var cookies = LinkedHashMap<String, String>()

    override fun storeCookies(response: Response) {
        val headers = response.headers.values("Set-Cookie")
        if (headers.isNullOrEmpty()) {
            return
        }
        headers.forEach {
            if (it.isNotEmpty()) {
                for (s in it.split(";")) {
                    // Pieces keep their leading spaces, so "a=1; Path=/" stores "a" and " Path".
                    // In "a=b=c" only "b" is kept as the value. A piece without "=" is stored with
                    // an empty value.
                    val split = s.split("=")
                    if (split.isNotEmpty() && split.size > 1) {
                        cookies[split[0]] = split[1]
                    }

                    // 只有 key 的项存为空值
                    if (split.isNotEmpty() && split.size == 1) {
                        cookies[split[0]] = ""
                    }

                }
            }
        }
        cookies.toString()

    }

    override fun applyCookies(requestBuilder: Request.Builder) {
        cookies.toString()

        if (cookies.isNotEmpty()) {
            // For example, {a→"1", b→""} builds "a=1;b;". An empty value writes only the key.
            val cookieString = buildString {
                cookies.forEach {
                    if (it.value.isEmpty()) {
                        append(it.key)
                        append(";")
                    } else {
                        append(it.key)
                        append("=")
                        append(it.value)
                        append(";")
                    }
                }
            }
            requestBuilder.header("Cookie", cookieString)
        }

    }

}
