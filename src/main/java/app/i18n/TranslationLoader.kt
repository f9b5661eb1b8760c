/*
 * Supplies key-to-text translations for an app and environment, with a load priority.
 */
package app.i18n

import com.sc.core_starter.i18n.TranslationLoadPriority

interface TranslationLoader {
  val priority: TranslationLoadPriority
  fun load(appName: String, environment: String): Map<String, String>
}
