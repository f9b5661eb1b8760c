/*
 * Converts a portfolio-summary fragment into an MPFFundEntity. Plain fields are copied as they
 * are, and the nested amount and date fragments are rebuilt as MoneyEntity and DateEntity values.
 * Every indicator goes through the file-private toCreditDebit, so an amount with no indicator
 * still gets a MoneyEntity.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.MPFFundEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.PortfolioSummaryFields
import com.sc.core_network.apollo.type.CreditDebitIndicator

object MpfFundMapper : Converter2<MPFFundEntity, PortfolioSummaryFields> {
    override fun convert(e: PortfolioSummaryFields): MPFFundEntity {
        val policyName = e.policyName
        val policyStatus = e.policyStatus
        // The owner amount is read without safe calls, so it is always present in the result, and
        // its currency is turned into a String with toString.
        val owner = e.owner.profile.accountDetails.let {
            MoneyEntity(it.currency.toString(), it.amount, it.indicator.toCreditDebit())
        }
        val currency = e.currency
        val premiumAmount = e.premiumAmount
        val remark = e.remark
        // If issuer, custodianDetail or custodianInfo is null, custodianInfo stays null and the
        // entity is still built.
        val custodianInfo = e.issuer?.custodianDetail?.custodianInfo?.let {
            MoneyEntity(it.currency.toString(), it.amount, it.indicator.toCreditDebit())
        }
        // This path also yields null if any link is missing. Otherwise value is cast to Number
        // before the DateEntity is built.
        val issuerInfo = e.custodian?.issuerDetail?.issuerInfo?.let {
            DateEntity(it.value as Number, it.note)
        }
        return MPFFundEntity(
            policyName,
            policyStatus,
            owner,
            currency,
            premiumAmount,
            remark,
            custodianInfo,
            issuerInfo
        )
    }
}

// Debit and credit map directly; a missing or other indicator falls back to Default.
private fun CreditDebitIndicator?.toCreditDebit(): CreditDebit = when (this) {
    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
    else -> CreditDebit.Default
}
