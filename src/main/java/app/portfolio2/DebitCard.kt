/*
 * Models a card by its number and sequence, together with the accounts linked to it.
 */
package app.portfolio2

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_utils.NoCoverageGenerated

@StabilityInferred(parameters = 0)
@NoCoverageGenerated
data class DebitCard(
    val cardNumber: String,
    val cardSeq: String,
    val linkedAccounts: List<LinkedAccount>
) {
    /**
     * primaryFlag stays a raw String, so callers must read its values themselves.
     */
    @StabilityInferred(parameters = 0)
    data class LinkedAccount(
        val accountNumber: String,
        val primaryFlag: String
    )
}
