/*
 * Null-tolerant String extensions: null never passes, an empty regex accepts any non-null string,
 * and hasMinLength reuses the range check with Int.MAX_VALUE as its upper bound.
 */
package com.sc.feature_authentication.utils

object StringValidators {
    fun String?.matchesRegex(regex: String): Boolean {
        return this != null && (regex.isEmpty() || regex.toRegex().matches(this))
    }

    fun String?.isLengthInRange(minLength: Int, maxLength: Int): Boolean {
        // A minLength above maxLength gives an empty range, so every string fails.
        return (minLength..maxLength).contains(this?.length)
    }

    fun String?.hasMinLength(minLength: Int): Boolean {
        return isLengthInRange(minLength, Int.MAX_VALUE)
    }

}
