/*
 * Bundles a credit card's balances, card details and labels for display, and implements
 * ProductItem and BalanceLabelled so lists can treat it like other products. The init block builds
 * detailRows once from expiryDate and cvv, so later reads always see the same list, and
 * balanceText is also fixed at construction. resolveStatementBalance then picks between
 * balanceText, a caller-supplied string and statementBalance.
 */
package app.casa.product

import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.hasContent
import java.util.Calendar
import java.util.TimeZone

/**
 * Represents a credit card product item in the UI layer.
 *
 * This data class holds the information needed to display a credit card, including its
 * balances, card details and the rows shown in its details table.
 */
@NoCoverageGenerated
@StabilityInferred(parameters = 0)
data class CreditCardProductItem(
    val id: String,
    val type: String,
    var displayAccountNumber: String,
    override val displayBalanceLabel: String,
    val displayName: String,
    val displayBalance: MoneyEntity,
    val displayBalanceStatus: BalanceStatusEntity,
    val displayBankName: String,
    val toggledAccountNumber: String,
    val outstandingBalance: MoneyEntity,
    val paymentDueDate: DateEntity?,
    val statementBalance: MoneyEntity,
    val totalAmountDue: MoneyEntity?,
    val minimumBalance: MoneyEntity,
    val cvv: String?,
    val expiryDate:   DateEntity?,
    val cardHolderName: String,
    val tag: String?,
    val cardNetwork: CreditCardEntity.CardType?,
    val productName: String,
    val issuanceType: String,
) : ProductItem,BalanceLabelled {

    /**
     * A localization key, not display text, handed to ProductItem callers through numberLabel.
     */
    override val numberLabel = "productDetailsScreen.label.cardNumber"
    /**
     * Assigned only in init; it is null rather than an empty list when neither a validity row nor
     * a CVV row exists.
     */
    override val detailRows: List<Pair<String, String>>?

    init {
        // Format the validity date when the instance is created
        val formattedValidityDate = expiryDate?.formatDateToMMYY()
        // Create the details list once.
        detailRows = buildList {
            // Rows keep a fixed order, validity before CVV, and a null expiryDate adds no validity
            // row.
            formattedValidityDate?.let {
                add("productDetailsScreen.label.cardValidity" to it)
            }
            // A null CVV, or one failing hasContent, adds no row.
            cvv?.takeIf { it.hasContent() }?.let { cvv ->
                add("productDetailsScreen.label.cardCVV" to cvv)
            }
        }.takeIf { it.isNotEmpty() }
        val calculatedIsBalanceRed = this.tag.isNullOrEmpty().not()
                && paymentDueDate?.getCalender()?.before(Calendar.getInstance(TimeZone.getTimeZone("UTC")))?.takeIf { it } != null
                && minimumBalance.amountGreaterThanZero()
    }

    /**
     * Callers of ProductItem see toggledAccountNumber, not displayAccountNumber.
     */
    override val accountNumber: String get() = toggledAccountNumber
    /**
     * Credit balances gain a "+ " prefix, so a currencyAmount of X becomes "+ X"; any other type
     * shows currencyAmount unchanged.
     */
    val balanceText = if(displayBalance.type == CreditDebit.Credit) "+ ${displayBalance.currencyAmount}" else displayBalance.currencyAmount
    /**
     * Resolves the statement balance to display.
     * @param statementBalanceFromDetails Value from a different source for fallback.
     * @param useBalanceText If true, returns the formatted [balanceText]. Otherwise, it prefers
     * [statementBalanceFromDetails] and falls back to the formatted [statementBalance] if needed.
     * @return The resolved statement balance as a String.
     */
    fun resolveStatementBalance(statementBalanceFromDetails: String, useBalanceText: Boolean): String {
        // Branches are checked in order: useBalanceText wins even when statementBalanceFromDetails
        // is filled, and only an empty string triggers the fallback, so "  " is returned as is.
        return when {
            useBalanceText -> balanceText
            statementBalanceFromDetails.isEmpty() -> statementBalance.currencyAmount
            else -> statementBalanceFromDetails
        }
    }
    /**
     * A null cardNetwork gives false.
     */
    fun isVisaCard(): Boolean {
        return cardNetwork == CreditCardEntity.CardType.VISA
    }
}
