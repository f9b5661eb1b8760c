/*
 * Identifier wrapping a string, with equality, hashing and text all based on that string alone.
 */
package app.identifier

class SimpleName(override val value: String): HasValue {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another SimpleName can be equal, never another HasValue type.
        if (other !is SimpleName) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
