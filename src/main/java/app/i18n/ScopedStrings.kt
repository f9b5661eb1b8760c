/*
 * A label that may be a translation key: it is looked up through the app's Translator.
 */
package app.i18n

fun String.getScopedStringIfNeeded(): String = translate(this)
