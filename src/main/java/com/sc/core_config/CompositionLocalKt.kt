/*
 * Provides a composition-local string resolver that translates keys through translateInScope with
 * no scope, passing an empty map when the arguments are null. The other names below are the same
 * composition local, under the names the screens import it by.
 */
package com.sc.core_config

import androidx.compose.runtime.staticCompositionLocalOf
import app.i18n.translateInScope
import app.localization.StringProvider
import app.localization.StringResolver

/** The resolver the composition local holds; Koin hands out the same one (holdingsModule). */
val AppStringProvider = StringProvider { key, args ->
    translateInScope(key, null, args ?: emptyMap())
}

val LocalTranslations = staticCompositionLocalOf<StringResolver> { AppStringProvider }

val LocalStringProvider = LocalTranslations
val LocalStringResolver = LocalTranslations
val LocalTranslator = LocalTranslations
val LocalLocalization = LocalTranslations
val LocalLocalizer = LocalTranslations
val LocalAppStrings = LocalTranslations
val LocalStrings = LocalTranslations
val LocalCopyManager = LocalTranslations
