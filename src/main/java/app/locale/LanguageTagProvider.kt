/*
 * Exposes one language tag string, so callers can compare locales without knowing the concrete
 * locale type.
 */
package app.locale

/**
 * Unified abstraction for providing the BCP-47 language tag.
 */
interface LanguageTagProvider {
    val languageTag: String
}
