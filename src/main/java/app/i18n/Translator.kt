/*
 * Looks up translated strings by key, optionally with arguments, and reloads them.
 */
package app.i18n

interface Translator {
  fun translate(key: String, args: Map<String, Any>): String
  fun reload()
  operator fun get(key: String): String
}
