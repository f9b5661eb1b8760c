/*
 * Value holding a list of b_2 display features. Equality and hash depend only on that list, in
 * order, and toString prints it.
 */
package androidx.window.layout

import androidx.annotation.RestrictTo

class WindowLayoutInfo @RestrictTo(RestrictTo.Scope.TESTS) constructor(
    val displayFeatures: List<b_2>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so a subclass instance never equals a base one.
        if (other == null || this::class != other::class) return false
        return displayFeatures == (other as WindowLayoutInfo).displayFeatures
    }

    override fun hashCode(): Int {
        return displayFeatures.hashCode()
    }

    override fun toString(): String {
        // Two features print as "WindowLayoutInfo{ DisplayFeatures[x, y] }", and an empty list
        // prints as "WindowLayoutInfo{ DisplayFeatures[] }".
        return displayFeatures.joinToString(
            separator = ", ",
            prefix = "WindowLayoutInfo{ DisplayFeatures[",
            postfix = "] }"
        )
    }
}
