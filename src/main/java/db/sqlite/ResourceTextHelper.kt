/*
 * Looks up a text among the app's string resources by its resource name (the IDV SDK's GraphQL
 * interceptor reads a header value so). A name with no string resource, or no application yet,
 * gives an empty text.
 */
package db.sqlite

import app.platform2.AppContext

object ResourceTextHelper {
    fun getText(name: String): String {
        val app = runCatching { AppContext.application }.getOrNull() ?: return ""
        val id = app.resources.getIdentifier(name, "string", app.packageName)
        return if (id == 0) "" else app.getString(id)
    }
}
