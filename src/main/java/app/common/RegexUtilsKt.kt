/*
 * Null-tolerant regex check in which an empty pattern accepts any non-null string.
 */
package app.common

/**
 * Match a string against a regular expression pattern.
 *
 * If the string is null, this function returns false.
 * If [regex] is empty, this function returns true.
 * If [regex] is not empty, this function returns true if this char sequence matches the given
 * _regular expression_.
 *
 * @param regex the regular expression to be matched.
 * @return `true` if the string matches the regular expression [regex].
 */
fun String?.matchesRegex(regex: String): Boolean {
    // matches needs the whole string to fit, so "a1".matchesRegex("[a-z]") is false. The pattern
    // is compiled again on every call.
    return this != null && (regex.isEmpty() || regex.toRegex().matches(this))
}
