/*
 * Builds the small mutable maps that analytics payloads start from: one key and its value, to
 * which callers add further entries.
 */
package util

object MapFactory {
    fun of(key: String, value: String): MutableMap<String, String> = mutableMapOf(key to value)
}
