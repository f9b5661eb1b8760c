/*
 * Identifier for a Kotlin class whose value is a name looked up through ClassNameCache.
 */
package app.identifier

import app.classname.ClassNameCache
import kotlin.reflect.KClass

class TypeName(val type: KClass<*>): HasValue {
    override val value: String
        get() = name

    /**
     * Computed once at construction, so every read of value reuses it.
     */
    private val name = ClassNameCache.getClassName(type)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // Subclasses never compare equal; equality then rests on the name, not the KClass.
        if (this::class != other::class) return false

        other as TypeName

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append("")
            append(name)
            append('\'')
        }
    }
}
