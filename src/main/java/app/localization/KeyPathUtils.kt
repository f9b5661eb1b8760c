/*
 * Splits a VersionNumber's version at literal dots, so "1.2.3" becomes ["1", "2", "3"].
 */
package app.localization

fun VersionNumber.splitKeyPath() = version.split(".").toTypedArray()
