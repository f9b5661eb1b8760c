/*
 * Carries a loan's balance, identity and payment-due data for display and fits it into the
 * ProductItem and BalanceLabelled contracts. It offers no detail rows and reports
 * toggledAccountNumber as its account number under a loan-number label. balanceText is computed
 * once when the instance is built, from displayBalance, which cannot change afterwards.
 */
package app.casa.product

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_model.entities.AdditionalInfoEntity
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.KeyValue
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_utils.NoCoverageGenerated

/**
 * Represents a loan product item in the UI layer.
 *
 * This data class holds the information needed to display a loan, including its balance,
 * payment due date and due amount.
 *
 * @property id The unique, internal identifier for the account.
 * @property type The type of account.
 * @property displayAccountNumber The user-facing account number.
 * @property displayBalanceLabel The label for the balance.
 * @property displayName The name of the account shown to the user.
 * @property displayBalance The primary balance of the account including currency and amount.
 * @property displayBalanceStatus The status of the balance.
 * @property displayBankName The name of the bank.
 * @property toggledAccountNumber The account number shown as the item's account number.
 * @property loanType The type of loan.
 * @property productName The name of the Product.
 * @property displayTypeName The user-facing type name of the account.
 * @property additionalInfo Additional information for the account.
 * @property displayBalanceTitleArgs Arguments for the balance title.
 * @property paymentDueDate Contains the payment due date.
 * @property dueAmount Contains the due amount.
 */
@NoCoverageGenerated
@StabilityInferred(parameters = 0)
data class LoansProductItem(
     val id: String,
     val type: String,
     var displayAccountNumber: String,
     override val displayBalanceLabel: String,
     val displayName: String,
     val displayBalance: MoneyEntity,
     val displayBalanceStatus: BalanceStatusEntity,
    var displayBankName: String,
     val toggledAccountNumber: String,
     val loanType: String,
     val productName: String,
     val displayTypeName: String,
     val additionalInfo: AdditionalInfoEntity?,
    val displayBalanceTitleArgs: ArrayList<KeyValue>? = null,
    val paymentDueDate: String?,
    val dueAmount: MoneyEntity?,
) : ProductItem,BalanceLabelled {
    /**
     * Loans show no detail rows.
     */
    override val detailRows: List<Pair<String, String>>? get() = null
    /**
     * A localization key for the number label; unlike the card and MPF items, it names a loan
     * number.
     */
    override val numberLabel = "productDetailsScreen.label.loanNumber"
    /**
     * Returns toggledAccountNumber, so displayAccountNumber is not what ProductItem callers
     * receive.
     */
    override val accountNumber: String get() = toggledAccountNumber

    /**
     * Overrides the default `equals` method to only compare the `id` property.
     */
    override fun equals(other: Any?): Boolean =
        other is LoansProductItem && other.id == id
    /**
     * Credit balances show "+ " before currencyAmount, so a credit of X gives "+ X"; every other
     * type uses currencySymbolInFrontAmount, so the two branches can differ in format and not just
     * in the sign.
     */
    val balanceText = if(displayBalance.type == CreditDebit.Credit) "+ ${displayBalance.currencyAmount}" else displayBalance.getCurrencySymbolInFrontAmount()
}
