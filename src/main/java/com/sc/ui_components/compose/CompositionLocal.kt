/*
 * Declares two composition locals. LocalFragment has no usable default, so reading it outside a
 * provider fails. LocalTranslations defaults to a translator backed by translateInScope.
 */
package com.sc.ui_components.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.Fragment
import eqwhbtf.an_2
import app.i18n.translateInScope
import app.translation.TranslationProvider
import app.translation.Translations

val LocalFragment: ProvidableCompositionLocal<Fragment> =
    compositionLocalOf { fail(an_2.a(18329)) }

/**
 * Static: readers are not tracked one by one, so providing a new value recomposes the whole
 * provided subtree.
 */
val LocalTranslations = staticCompositionLocalOf<Translations> {
    TranslationProvider { key, arguments ->
        @Suppress("UNCHECKED_CAST")
        translateInScope(
            key = key,
            args = (arguments ?: emptyMap()) as Map<String, Any>
        )
    }
}

/**
 * Throws IllegalStateException; the Nothing type lets it serve as a default for any local's type.
 */
fun fail(message: String): Nothing =
    error(an_2.a(39645) + message + an_2.a(39646))
