/*
 * Defines the lookup that turns a key and optional parameters into display text.
 */
package app.translation

interface Translations {
    fun translate(key: String, params: Map<String, Any?>? = null): String
}
