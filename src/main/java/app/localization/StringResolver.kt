/*
 * A contract that turns a translation key and an optional parameter map into display text.
 */
package app.localization

interface StringResolver {
    fun resolve(key: String, params: Map<String, Any>? = null): String

    // The screens read the same lookup under these names; each one is resolve.
    fun translate(key: String, params: Map<String, Any>?): String = resolve(key, params)
    fun getString(key: String, params: Map<String, Any>?): String = resolve(key, params)
    fun get(key: String, params: Map<String, Any>?): String = resolve(key, params)
    fun getTranslation(key: String, params: Map<String, Any>?): String = resolve(key, params)
    fun resolveString(key: String, params: Map<String, Any>?): String = resolve(key, params)
    fun localizedString(key: String, params: Map<String, Any>?): String = resolve(key, params)
    fun getCopy(key: String, params: Map<String, Any>?): String = resolve(key, params)
}
