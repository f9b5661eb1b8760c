/*
 * Wraps a locale so that collections treat locales with the same language tag as one value.
 */
package app.locale

import androidx.compose.runtime.Immutable

/**
 * A locale that is compared, hashed and printed by its language tag.
 */
@Immutable
class LocaleEntry(locale: LocaleWrapper) {
    /**
     * Stored as the interface type, so equality depends only on the tag.
     */
    val locale: LanguageTagProvider = locale

    /**
     * Two entries built from different Locale objects with the same tag, such as en-US twice, are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LocaleEntry) return false
        return locale.languageTag == other.locale.languageTag
    }

    override fun hashCode(): Int = locale.languageTag.hashCode()

    override fun toString(): String = locale.languageTag
}
