/*
 * A contract that turns a translation key and an optional parameter map into display text.
 */
package app.localization

interface StringResolver {
    fun resolve(key: String, params: Map<String, Any>?): String
}
