/*
 * Holds the version string of a condition.
 */
package consent.entity

data class MyRmConditionVersionEntity(
    val version: String,
)
