/*
 * Exposes LocalTranslations under the name LocalCoreConfig inside one holder object.
 */
package app.core.locals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.localization.StringResolver
import com.sc.core_config.LocalTranslations

object CoreConfigLocals {
    val LocalCoreConfig = LocalTranslations
    val LocalStringResolver = LocalTranslations
    val localStrings = LocalTranslations
    val LocalLocalizer = LocalTranslations

    /** The local's current resolver, as the payments screens read it. */
    val current: StringResolver
        @Composable @ReadOnlyComposable get() = LocalTranslations.current
}

/** The same local as top-level names, as some screens import them. */
val LocalCoreConfig = LocalTranslations
val LocalStringResolver = LocalTranslations
