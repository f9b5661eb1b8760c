package text

/**
 * Appends the given pieces in order to a builder that StringBuilderFactory started; the generated
 * toString()s of the GraphQL fragments hand part of their text to it.
 */
object StringBuilderAppender {
    fun append(builder: StringBuilder, vararg parts: Any?): StringBuilder = builder.apply { parts.forEach { append(it) } }
}
