/*
 * A navigation action made only of an id. The id also serves as destinationId, and the arguments
 * Bundle is always empty.
 */
package app.format2

import android.os.Bundle

class ActionOnlyNavDirections(val actionId: Int) : NavAction {

    override val destinationId: Int
        get() = actionId

    /**
     * Every instance gets its own empty Bundle, and equals and hashCode ignore it.
     */
    override val arguments: Bundle = Bundle()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ActionOnlyNavDirections::class.java != other::class.java) return false

        other as ActionOnlyNavDirections

        if (actionId != other.actionId) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 + actionId, so actionId 5 gives 36. Equality depends only on actionId and
        // the exact class.
        var result = 31 + actionId
        return result
    }

    override fun toString(): String {
        return "ActionOnlyNavDirections(actionId=$actionId)"
    }
}
