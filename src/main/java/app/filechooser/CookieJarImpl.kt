/*
 * Stores cookies in one insertion-ordered map that both methods share. storeCookies takes the part of
 * each Set-Cookie header before the first ";", splits it at the first "=" and records it; attributes
 * such as Path are not stored.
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
                for (s in it.split(";").take(1)) {
                    // Only the name-value pair is kept, so "a=1; Path=/" stores only "a".
                    // In "a=b=c" the value is "b=c". A piece without "=" is stored with
                    // an empty value.
                    val split = s.split("=", limit = 2)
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
