/*
 * Bundles a condition consent status, an optional version and a user name.
 */
package consent.entity

data class MyRMConditionEntity(
    val status: MyRmConditionConsentEntity?,
    val version: MyRmConditionVersionEntity?,
    val userName: String = "",
)
