/*
 * Pairs a user id with an identifier; both are required, with no defaults.
 */
package app.auth

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
@StabilityInferred(parameters = 0)
data class PreLoginDisableEntity(
    val userId: String,
    val identifier: String
)
