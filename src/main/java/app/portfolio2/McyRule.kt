/*
 * Groups product, sub-product, segment and account codes into one rule, each list empty unless
 * given.
 */
package app.portfolio2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class McyRule(
    val productCodes: List<String> = emptyList(),
    val subProductCodes: List<String> = emptyList(),
    val segmentCodes: List<String> = emptyList(),
    val idaCurrentAccountCodes: List<String> = emptyList()
)
