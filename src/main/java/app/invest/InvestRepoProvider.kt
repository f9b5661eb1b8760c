/*
 * Wraps a membership repository, the same type InvestRepoHolder holds, in one public property.
 */
package app.invest

import androidx.compose.runtime.internal.StabilityInferred
import app.brivilor.repository.FxMembershipRepository

@StabilityInferred(parameters = 0)
class InvestRepoProvider(val investRepo: FxMembershipRepository)
