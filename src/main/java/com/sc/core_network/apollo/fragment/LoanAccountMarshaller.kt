/*
 * Writes a LoanAccountFields.LoanDetails back out through a ResponseWriter, one call per entry of
 * LoanDetails.FIELDS in index order from 0 to 27. Plain values go out directly, enums go out as
 * their rawValue, nested objects are wrapped in their own marshallers, and lists are written item
 * by item through a lambda. The object passed in at construction is only read, never changed.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import marshallers.BalanceMarshaller
import marshallers.DisbursedAmountMarshaller
import marshallers.LastPaymentMarshaller
import marshallers.NextInstalmentMarshaller
import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter

class LoanAccountMarshaller(
  private val data: LoanAccountFields.LoanDetails
) : FragmentMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.a(LoanAccountFields.LoanDetails.FIELDS[0], data.__typename)

    // The id entry is cast to ResponseField.CustomTypeField before writing, so if FIELDS[1] is not
    // of that type, the cast throws ClassCastException.
    writer.f(LoanAccountFields.LoanDetails.FIELDS[1] as ResponseField.CustomTypeField, data.id)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[2], data.accountNumber)

    writer.c(LoanAccountFields.LoanDetails.FIELDS[3], BalanceMarshaller(data.balance))

    writer.a(LoanAccountFields.LoanDetails.FIELDS[4], data.productCode)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[5], data.productName)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[6], data.status.rawValue)

    // Each flag is written as its rawValue through the per-item writer, keeping list order.
    writer.g(LoanAccountFields.LoanDetails.FIELDS[7], data.flags) {
        listItem, listItemWriter -> listItemWriter.a(listItem.rawValue)
    }
    writer.a(LoanAccountFields.LoanDetails.FIELDS[8], data.nickname)

    writer.g(LoanAccountFields.LoanDetails.FIELDS[9], data.actions) {
        listItem, listItemWriter -> listItemWriter.a(listItem.rawValue)
    }
    writer.a(LoanAccountFields.LoanDetails.FIELDS[10], data.openDate)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[11], data.maturityDate)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[12], data.interestRate)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[13], data.tenure)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[14], data.branchCode)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[15], data.currencyCode)

    // When nextInstalment is null, let yields null, so null is passed in place of a marshaller;
    // lastPayment and disbursedAmount below follow the same pattern, while balance above is always
    // wrapped.
    writer.c(LoanAccountFields.LoanDetails.FIELDS[16], data.nextInstalment?.let{ NextInstalmentMarshaller(it)})

    writer.a(LoanAccountFields.LoanDetails.FIELDS[17], data.nextDueDate)

    writer.c(LoanAccountFields.LoanDetails.FIELDS[18], data.lastPayment?.let{ LastPaymentMarshaller(it)})

    writer.e(LoanAccountFields.LoanDetails.FIELDS[19], data.overdueCount)

    writer.c(LoanAccountFields.LoanDetails.FIELDS[20], data.disbursedAmount?.let{ DisbursedAmountMarshaller(it)})

    writer.a(LoanAccountFields.LoanDetails.FIELDS[21], data.accountType)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[22], data.repaymentMode)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[23], data.repaymentFrequency)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[24], data.disbursementDate)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[25], data.loanType.rawValue)

    writer.a(LoanAccountFields.LoanDetails.FIELDS[26], data.closureDate)

    // Unlike flags and actions, items in this list may be null, and listItem?.rawValue passes null
    // for such an item instead of throwing.
    writer.g(LoanAccountFields.LoanDetails.FIELDS[27], data.restrictions) {
        listItem, listItemWriter -> listItemWriter.a(listItem?.rawValue)
    }
  }
}
