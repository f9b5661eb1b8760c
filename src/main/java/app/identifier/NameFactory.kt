/*
 * Creates SimpleName identifiers from plain strings, with no checks or caching.
 */
package app.identifier

object NameFactory {
    fun create(name: String): SimpleName {
        return SimpleName(name)
    }
}
