/*
 * Common contract for identifiers that expose their text as a string value.
 */
package app.identifier

interface HasValue {
    val value: String
}
