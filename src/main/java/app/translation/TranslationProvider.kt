/*
 * Implements Translations by passing each key and its parameters to a supplied function.
 */
package app.translation

class TranslationProvider(val provider: (String, Map<String, Any?>?) -> String) : Translations {
    override fun translate(key: String, params: Map<String, Any?>?): String {
        return provider.invoke(key, params)
    }

}
