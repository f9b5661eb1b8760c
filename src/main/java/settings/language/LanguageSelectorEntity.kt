/*
 * Holds one selectable language together with the title and description shown for it.
 */
package settings.language

import com.sc.core_starter.i18n.Language

internal data class LanguageSelectorEntity(
    @JvmField val language: Language,
    @JvmField val title: String,
    @JvmField val description: String,
)
