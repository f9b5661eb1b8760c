package text

/**
 * Starts a StringBuilder with the given pieces appended in order; the generated toString()s of the
 * GraphQL fragments build their text from it and append the rest.
 */
object StringBuilderFactory {
    fun build(vararg parts: Any?): StringBuilder = create(*parts)

    fun create(vararg parts: Any?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }
}
