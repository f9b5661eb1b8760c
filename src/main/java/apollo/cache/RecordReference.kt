/*
 * Wraps a record key string; equality, hash and toString all delegate to recordKey.
 */
package apollo.cache

class RecordReference(
    val recordKey: String
) {
    override fun equals(other: Any?): Boolean {
        return recordKey == (other as? RecordReference)?.recordKey
    }

    override fun hashCode(): Int {
        return recordKey.hashCode()
    }

    override fun toString(): String {
        return recordKey
    }

    companion object {
        /**
         * Matches text of the form ApolloCacheReference{...} and captures the inner text as group
         * 1.
         */
        private val REFERENCE_PATTERN = Regex("ApolloCacheReference\\{(.*)\\}")
    }
}
