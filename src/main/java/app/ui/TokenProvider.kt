/*
 * Exposes a single read-only token string to its callers.
 */
package app.ui

interface TokenProvider {
    val token: String
}
