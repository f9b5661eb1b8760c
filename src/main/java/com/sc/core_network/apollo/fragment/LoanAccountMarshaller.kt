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
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LoanAccountMarshaller(
  private val data: LoanAccountFields.LoanDetails
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[0], data.__typename)

    // The id entry is cast to ResponseField.CustomTypeField before writing, so if FIELDS[1] is not
    // of that type, the cast throws ClassCastException.
    writer.writeCustom(LoanAccountFields.LoanDetails.FIELDS[1] as ResponseField.CustomTypeField, data.id)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[2], data.accountNumber)

    writer.writeObject(LoanAccountFields.LoanDetails.FIELDS[3], BalanceMarshaller(data.balance))

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[4], data.productCode)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[5], data.productName)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[6], data.status.rawValue)

    // Each flag is written as its rawValue through the per-item writer, keeping list order.
    writer.writeList(LoanAccountFields.LoanDetails.FIELDS[7], data.flags) {
        listItem, listItemWriter -> listItemWriter.writeString(listItem.rawValue)
    }
    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[8], data.nickname)

    writer.writeList(LoanAccountFields.LoanDetails.FIELDS[9], data.actions) {
        listItem, listItemWriter -> listItemWriter.writeString(listItem.rawValue)
    }
    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[10], data.openDate)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[11], data.maturityDate)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[12], data.interestRate)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[13], data.tenure)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[14], data.branchCode)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[15], data.currencyCode)

    // When nextInstalment is null, let yields null, so null is passed in place of a marshaller;
    // lastPayment and disbursedAmount below follow the same pattern, while balance above is always
    // wrapped.
    writer.writeObject(LoanAccountFields.LoanDetails.FIELDS[16], data.nextInstalment?.let{ NextInstalmentMarshaller(it)})

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[17], data.nextDueDate)

    writer.writeObject(LoanAccountFields.LoanDetails.FIELDS[18], data.lastPayment?.let{ LastPaymentMarshaller(it)})

    writer.writeDouble(LoanAccountFields.LoanDetails.FIELDS[19], data.overdueCount)

    writer.writeObject(LoanAccountFields.LoanDetails.FIELDS[20], data.disbursedAmount?.let{ DisbursedAmountMarshaller(it)})

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[21], data.accountType)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[22], data.repaymentMode)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[23], data.repaymentFrequency)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[24], data.disbursementDate)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[25], data.loanType.rawValue)

    writer.writeString(LoanAccountFields.LoanDetails.FIELDS[26], data.closureDate)

    // Unlike flags and actions, items in this list may be null, and listItem?.rawValue passes null
    // for such an item instead of throwing.
    writer.writeList(LoanAccountFields.LoanDetails.FIELDS[27], data.restrictions) {
        listItem, listItemWriter -> listItemWriter.writeString(listItem?.rawValue)
    }
  }
}
