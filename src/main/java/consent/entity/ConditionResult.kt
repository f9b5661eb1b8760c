/*
 * A condition outcome: either idle, or an error carrying a numeric code.
 */
package consent.entity

sealed class ConditionResult {
    object Idle : ConditionResult()

    data class Error(
        val code: Int
    ) : ConditionResult()
}
