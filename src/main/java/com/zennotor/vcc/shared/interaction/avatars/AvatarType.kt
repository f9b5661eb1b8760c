/*
 * Two avatar kinds that count as equal whenever they share a subclass, so any two Specific
 * instances are equal; toString appends the default Any description.
 */
package com.zennotor.vcc.shared.interaction.avatars

sealed class AvatarType {
    override fun equals(other: Any?): Boolean {
        return other is AvatarType && this::class == other::class
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    class Specific : AvatarType() {
        override fun toString(): String {
            return "AvatarType:[type:${Specific::class.java.simpleName}${super.toString()}]"
        }
    }

    class Default : AvatarType() {
        override fun toString(): String {
            return "AvatarType:[type:${Default::class.java.simpleName}${super.toString()}]"
        }
    }
}
