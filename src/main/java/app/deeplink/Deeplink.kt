/*
 * A deep link of the app's navigation graphs: the link template is a string resource, and each
 * entry of params fills the template's {key} placeholder (values are put in as given, so callers
 * encode them first); an entry whose placeholder the template lacks is added as a query parameter,
 * and a query placeholder that no entry fills is dropped.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import androidx.navigation.NavDeepLinkRequest

abstract class Deeplink(@StringRes val stringRes: Int) {

    open val params: Map<String, String?> = emptyMap()

    fun build(context: Context): String {
        var link = context.getString(stringRes)
        val extra = StringBuilder()
        params.forEach { (key, value) ->
            val placeholder = "{$key}"
            if (link.contains(placeholder)) {
                link = link.replace(placeholder, value.orEmpty())
            } else if (value != null) {
                extra.append('&').append(key).append('=').append(value)
            }
        }
        // A query placeholder that no param fills (a bare {name}) is left out, so its argument takes
        // the graph's default; a filled value in braces (a JSON object) stays.
        val path = link.substringBefore('?')
        val query = link.substringAfter('?', "").split('&')
            .filter { it.isNotEmpty() && !it.substringAfter('=').matches(Regex("\\{\\w+\\}")) }
            .joinToString("&") + extra
        return if (query.isEmpty()) path else path + '?' + query.removePrefix("&")
    }

    fun buildUri(context: Context): Uri = Uri.parse(build(context))

    fun toRequest(context: Context): NavDeepLinkRequest =
        NavDeepLinkRequest.Builder.fromUri(buildUri(context)).build()
}
