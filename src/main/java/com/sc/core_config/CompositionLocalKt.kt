/*
 * Provides a composition-local string resolver that translates keys through Translations, passing
 * an empty map when the arguments are null.
 */
package com.sc.core_config

import androidx.compose.runtime.staticCompositionLocalOf
import app.i18n.Translations
import app.localization.StringProvider
import app.localization.StringResolver

val LocalTranslations = staticCompositionLocalOf<StringResolver> {
    StringProvider { key, args ->
        Translations.translateInScope(4, key, null, args ?: emptyMap())
    }
}
