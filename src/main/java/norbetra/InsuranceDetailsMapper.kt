/*
 * Converts an insurance policy fragment into InsuranceDetailsEntity. Apart from id, code, insurer,
 * productName, paymentFrequency and policyHolder, every field is optional, and a null at any level
 * of its fragment chain leaves that entity field null. All money values share one
 * DEBIT/CREDIT/Default indicator mapping. Dates become DateEntity built from a value and its
 * format.
 */
package norbetra

import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.InsuranceDetailsEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.InsuranceDetailsData
import com.sc.core_network.apollo.type.CreditDebitIndicator
import app.session3.Converter2

object InsuranceDetailsMapper : Converter2<InsuranceDetailsEntity, InsuranceDetailsData> {
    fun toInsuranceDetailsEntity(e: InsuranceDetailsData): InsuranceDetailsEntity {
        // Each date value is cast with as Number, so a present value that is not a Number throws
        // ClassCastException rather than giving null. Some source and target names differ:
        // policyStartDate fills paymentStartDate, paymentLastPremiumPaidDate fills
        // paymentLastPremiumDate, policyMaturityDate fills maturityDate and recordAsOff fills
        // recordAsOf.
        return InsuranceDetailsEntity(
            id = e.id,
            code = e.code,
            totalPremiumPaid = e.totalPremiumPaid?.fragments?.amount?.let { amount ->
                MoneyEntity(
                    currencyCode = amount.currency.toString(),
                    decimalAmount = amount.amount,
                    type = when (amount.indicator) {
                        // For the total premium paid, any indicator other than DEBIT or CREDIT
                        // becomes CreditDebit.Default.
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    },
                )
            },
            paymentStartDate = e.policyStartDate?.fragments?.longValue?.let { date ->
                DateEntity(date.value as Number, date.format)
            },
            paymentDueAmount = e.paymentDueAmount?.fragments?.amount?.let { amount ->
                MoneyEntity(
                    currencyCode = amount.currency.toString(),
                    decimalAmount = amount.amount,
                    type = when (amount.indicator) {
                        // The payment due amount uses the same three-way indicator mapping.
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    },
                )
            },
            paymentDueDate = e.paymentDueDate?.fragments?.longValue?.let { date ->
                DateEntity(date.value as Number, date.format)
            },
            insurer = e.insurer,
            productName = e.productName,
            paymentFrequency = e.paymentFrequency,
            sumAssured = e.sumAssured?.fragments?.amount?.let { amount ->
                MoneyEntity(
                    currencyCode = amount.currency.toString(),
                    decimalAmount = amount.amount,
                    type = when (amount.indicator) {
                        // The sum assured follows the same mapping and is null when its amount
                        // fragment is missing.
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    },
                )
            },
            paymentLastPremiumPaid = e.paymentLastPremiumPaid?.fragments?.amount?.let { amount ->
                MoneyEntity(
                    currencyCode = amount.currency.toString(),
                    decimalAmount = amount.amount,
                    type = when (amount.indicator) {
                        // The last premium paid is mapped the same way, and its date comes
                        // separately from paymentLastPremiumPaidDate.
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    },
                )
            },
            paymentLastPremiumDate = e.paymentLastPremiumPaidDate?.fragments?.longValue?.let { date ->
                DateEntity(date.value as Number, date.format)
            },
            maturityDate = e.policyMaturityDate?.fragments?.longValue?.let { date ->
                DateEntity(date.value as Number, date.format)
            },
            policyHolder = e.policyHolder,
            recordAsOf = e.recordAsOff?.fragments?.longValue?.let { date ->
                DateEntity(date.value as Number, date.format)
            }
        )
    }
}
