/*
 * Wraps one membership repository in a public property for callers to reach.
 */
package app.invest

import androidx.compose.runtime.internal.StabilityInferred
import app.brivilor.repository.FxMembershipRepository

@StabilityInferred(parameters = 0)
class InvestRepoHolder(val investRepo: FxMembershipRepository)
