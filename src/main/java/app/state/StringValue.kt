/*
 * Inline wrapper around a String; toString returns the wrapped string unchanged.
 */
package app.state

@JvmInline
value class StringValue(val value: String) {
    override fun toString(): String = value
}
