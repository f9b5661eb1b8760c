/*
 * Persists a newly issued token string.
 */
package app.shell

interface TokenStore {
    fun saveToken(newToken: String)
}
