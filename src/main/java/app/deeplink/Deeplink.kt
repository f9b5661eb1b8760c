/*
 * A deep link of the app's navigation graphs: the link template is a string resource, and each
 * entry of params fills the template's {key} placeholder (values are put in as given, so callers
 * encode them first); an entry whose placeholder the template lacks is added as a query parameter.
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
                extra.append(if (extra.isEmpty() && !link.contains('?')) '?' else '&')
                    .append(key).append('=').append(value)
            }
        }
        return link + extra
    }

    fun buildUri(context: Context): Uri = Uri.parse(build(context))

    fun toRequest(context: Context): NavDeepLinkRequest =
        NavDeepLinkRequest.Builder.fromUri(buildUri(context)).build()
}
