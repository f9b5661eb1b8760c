/*
 * Pairs a function code and locale with the given LinkedHashMap, exposed unchanged through a
 * read-only Map type.
 */
package script.request

import app.feedback.LocaleTag

/**
 * Holds a function code, the [LocaleTag] language it is requested in and the request headers.
 */
class ScriptRequest(
    val functionCode: String,
    val language: LocaleTag,
    headers: LinkedHashMap<String, String>
) {
    val headers: Map<String, String> = headers
}
