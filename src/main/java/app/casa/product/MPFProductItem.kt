/*
 * Holds the few fields an MPF product needs for display and exposes toggledAccountNumber under a
 * generic account-number label, with no detail rows.
 */
package app.casa.product

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_model.entities.MoneyEntity

/**
 * A UI-specific representation of an MPF product.
 */
@StabilityInferred(parameters = 0)
data class MPFProductItem(
    val id: String,
    val type: String,
    var displayAccountNumber: String,
    override val displayBalanceLabel: String,
    val displayName: String,
    val displayBalance: MoneyEntity,
    val toggledAccountNumber: String
) : ProductItem, BalanceLabelled {
    val accountNumberLabel = "productDetailsScreen.label.accountNumber"
    /**
     * Always null, so the UI gets no details table.
     */
    override val detailRows: List<Pair<String, String>>? get() = null
    /**
     * Reads accountNumberLabel, so both return the same key.
     */
    override val numberLabel: String get() = accountNumberLabel
    override val accountNumber: String
        get() = toggledAccountNumber
}
