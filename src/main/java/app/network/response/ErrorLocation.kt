/*
 * Describes an error by its message, path and source ranges, with value equality over all three.
 */
package app.network.response

class ErrorLocation(val message: String?, val path: String?, val ranges: List<Pair<Long, Long>>?) {
    override fun toString(): String {
        // The path is left out of the text. A range (3, 7) prints as 3:7, and null ranges print as
        // null.
        return "$message at ${ranges?.map { "${it.first}:${it.second}" }}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorLocation) return false

        if (message != other.message) return false
        if (ranges != other.ranges) return false
        if (path != other.path) return false

        return true
    }

    /**
     * Uses the same fields that equals compares, with 0 for each null, so equal locations hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (ranges?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        return result
    }
}
