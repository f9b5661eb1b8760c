/*
 * Offer shown against a transaction, built from nullable fields. On construction it resolves the
 * primary call-to-action label and builds a Transaction from named entries in fields.
 */
package app.feed.items

import app.common.formatAmount
import app.i18n.getScopedStringIfNeeded
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.CustomerFeedbackEntity
import com.sc.core_model.entities.FieldEntity
import com.sc.core_model.entities.ImageSetEntity
import java.math.BigDecimal
import transactions.Transaction

data class TransactionOffer(
    val id: String?,
    val title: String?,
    val message: String?,
    val images: ImageSetEntity?,
    val primaryCta: CtaLinkEntity?,
    val secondaryCta: CtaLinkEntity?,
    val feedback: CustomerFeedbackEntity?,
    val index: Int?,
    val fields: List<FieldEntity?>?
) {
    var transaction: Transaction?
    val primaryCtaLabel: String?

    init {
        primaryCtaLabel = primaryCta?.label?.getScopedStringIfNeeded()

        // Maps field names to values. If a name appears twice, the last entry wins, and a null
        // entry becomes a null key.
        val data = fields?.associate { it?.name to it?.value }
        // Date part: spaces removed, first 10 characters kept
        val txDateFormat = try {
            data?.get("transactionDateTime")?.replace(" ", "")?.take(10)
        } catch(e: Exception) {
            null
        }
        val amount = try {
            // A value that BigDecimal cannot parse throws, and the catch turns amount into null
            // instead of failing construction.
            data?.get("transactionAmount")?.let { BigDecimal(it) }.formatAmount()
        } catch(e: Exception) {
            null
        }

        // A Transaction is always set, even when fields is null. A missing date then reaches
        // Transaction as an empty string.
        transaction = Transaction(
            txDateFormat.orEmpty(),
            data?.get("creditCardNumber"),
            data?.get("authCode"),
            data?.get("currencyCode"),
            amount
        )
    }

    companion object
}
