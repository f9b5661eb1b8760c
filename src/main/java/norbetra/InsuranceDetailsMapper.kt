/*
 * Converts an insurance policy fragment into InsuranceDetailsEntity. The build's fragment is
 * ItemFragment, whose slots InsuranceDetail's reader fills in this order: item name (title), policy
 * number (subtitle), total premium paid (manager), policy start date (publisher), payment due
 * amount (owner), payment due date (thumb), issuer (code), sum assured (sponsor), last premium
 * paid (author) and its date (editor), maturity date (reviewer) and record date (creator); each
 * is read here under what the reader reads into it. The fragment sends no policy term, nominal
 * amount or status. Every field is optional, and a null at any level of its fragment chain leaves
 * that entity field null. All money values share one DEBIT/CREDIT/Default indicator mapping.
 * Dates become DateEntity built from a value and its note.
 */
package norbetra

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.InsuranceDetailsEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.ItemFragment as InsuranceDetailsData
import com.sc.core_network.apollo.fragment.LongValue
import com.sc.core_network.apollo.type.CreditDebitIndicator
import app.session3.Converter2

object InsuranceDetailsMapper : Converter2<InsuranceDetailsEntity, InsuranceDetailsData> {
    override fun convert(source: InsuranceDetailsData): InsuranceDetailsEntity = toInsuranceDetailsEntity(source)

    private fun money(amount: Amount) = MoneyEntity(
        currencyCode = amount.currency.toString(),
        decimalAmount = amount.amount,
        type = when (amount.indicator) {
            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
            else -> CreditDebit.Default
        },
    )

    // The cast throws ClassCastException if a present value is not a Number.
    private fun date(date: LongValue) = DateEntity(date.value as Number, date.note)

    fun toInsuranceDetailsEntity(e: InsuranceDetailsData): InsuranceDetailsEntity {
        return InsuranceDetailsEntity(
            productName = e.title,
            policyNumber = e.subtitle,
            totalPremiumPaid = e.manager?.fragment?.fragment?.let(::money),
            policyStartDate = e.publisher?.fragment?.fragment?.let(::date),
            paymentDueAmount = e.owner?.fragment?.fragment?.let(::money),
            paymentDueDate = e.thumb?.fragment?.fragment?.let(::date),
            insurerName = e.code,
            policyTerm = null,
            nominalAmount = null,
            sumAssured = e.sponsor?.fragment?.fragment?.let(::money),
            paymentLastPremiumPaid = e.author?.fragment?.fragment?.let(::money),
            paymentLastPremiumPaidDate = e.editor?.fragment?.fragment?.let(::date),
            policyMaturityDate = e.reviewer?.fragment?.fragment?.let(::date),
            policyStatus = null,
            recordAsOff = e.creator?.fragment?.fragment?.let(::date)
        )
    }
}

fun InsuranceDetailsData.toInsuranceDetailsEntity() = InsuranceDetailsMapper.toInsuranceDetailsEntity(this)
