/*
 * Exposes LocalTranslations under the name LocalCoreConfig inside one holder object.
 */
package app.core.locals

import com.sc.core_config.LocalTranslations

object CoreConfigLocals {
    val LocalCoreConfig = LocalTranslations
    val LocalStringResolver = LocalTranslations
}

/** The same local as top-level names, as some screens import them. */
val LocalCoreConfig = LocalTranslations
val LocalStringResolver = LocalTranslations
