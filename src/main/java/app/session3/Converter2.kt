/*
 * Single-method conversion from a source of type E to a T.
 */
package app.session3

fun interface Converter2<T, E> {
    fun convert(source: E): T
}
