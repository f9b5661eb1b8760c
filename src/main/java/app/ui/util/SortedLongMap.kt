/*
 * Maps Long keys to values through parallel arrays kept sorted by key. findIndex binary-searches
 * the keys. put leaves this map unchanged and returns a new one built from its non-null entries
 * plus the added pair. EmptyLongMap.EMPTY gives a map with no entries to start from.
 */
package app.ui.util

class SortedLongMap(
    val size: Int,
    val keys: LongArray,
    val values: Array<out Any?>,
) {
    // Binary search for the key; returns its index, or a negative value when it is absent
    fun findIndex(key: Long): Int {
        var start = 0
        var end = size - 1
        if (end == -1) {
            return -1
        }

        if (end != 0) {
            while (true) {
                val i = (start + end) ushr 1
                val cmp = keys[i] - key
                if (cmp < 0) {
                    start = i + 1
                } else {
                    if (cmp <= 0) {
                        return i
                    }
                    end = i - 1
                }
                if (start > end) {
                    // For an absent key, the insertion point is encoded as -start - 1. For
                    // example, keys [2, 4, 6] searched for 5 end with start 2 and return -3.
                    return start * -1 - 1
                }
            }
        } else {
            // With one key, the result is 0 on a match, -2 when the stored key is larger and -1
            // when it is smaller.
            val compareKey = keys[0]
            return if (compareKey == key) {
                0
            } else if (compareKey > key) {
                -2
            } else {
                -1
            }
        }
    }

    fun put(key: Long, value: Any?): SortedLongMap {
        val expectedSize = size
        // The new size counts only non-null values, so slots holding null are dropped from the
        // returned map.
        var oldValuesCount = values.count { it != null }

        val newSize = oldValuesCount + 1
        val newKeys = LongArray(newSize)
        val newValues = arrayOfNulls<Any?>(newSize)

        if (newSize > 1) {
            var currentIndex = 0
            var oldIndex = currentIndex

            // Copy old values till we meet a key that is greater than the key we add
            while (oldIndex < newSize && currentIndex < expectedSize) {
                val oldKey = keys[currentIndex]
                val oldValue = values[currentIndex]
                // The new pair goes before the first larger key. For example, keys [1, 5] with key
                // 3 copy 1, place 3 at index 1, and then the tail loop copies 5, giving [1, 3, 5].
                if (oldKey > key) {
                    newKeys[oldIndex] = key
                    newValues[oldIndex] = value
                    ++oldIndex
                    break
                }

                if (oldValue != null) {
                    newKeys[oldIndex] = oldKey
                    newValues[oldIndex] = oldValue
                    ++oldIndex
                }

                ++currentIndex
            }

            // If there are no keys larger than our key, just append it at the end of the array
            if (currentIndex == expectedSize) {
                newKeys[newSize - 1] = key
                newValues[newSize - 1] = value
            } else {
                // Copy the remaining old values after the inserted key/value
                while (oldIndex < newSize) {
                    val oldKey = keys[currentIndex]
                    val oldValue = values[currentIndex]
                    if (oldValue != null) {
                        newKeys[oldIndex] = oldKey
                        newValues[oldIndex] = oldValue
                        ++oldIndex
                    }
                    currentIndex++
                }
            }
        } else {
            // If there only one item, override key/value
            newKeys[0] = key
            newValues[0] = value
        }

        return SortedLongMap(newSize, newKeys, newValues)
    }
}
