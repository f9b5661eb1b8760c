/*
 * Writes a LoanFragment.LoanDetails back out through a ResponseWriter, one call per entry of
 * LoanDetails.fields in index order from 0 to 27. Plain values go out directly, enums go out as
 * their rawValue, nested objects are wrapped in their own marshallers, and lists are written item
 * by item through a lambda. The object passed in at construction is only read, never changed.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import app.graphql.writers.AdditionalInfoWriter
import app.graphql.writers.BannerWriter
import app.graphql.writers.RateWriter
import app.graphql.writers.SummaryWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LoanAccountMarshaller(
  private val data: LoanFragment.LoanDetails
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(LoanFragment.LoanDetails.fields[0], data.__typename)

    // The id entry is cast to ResponseField.CustomTypeField before writing, so if FIELDS[1] is not
    // of that type, the cast throws ClassCastException.
    writer.writeCustom(LoanFragment.LoanDetails.fields[1] as ResponseField.CustomTypeField, data.id)

    writer.writeString(LoanFragment.LoanDetails.fields[2], data.loanNumber)

    writer.writeObject(LoanFragment.LoanDetails.fields[3], SummaryWriter(data.party))

    writer.writeString(LoanFragment.LoanDetails.fields[4], data.productCode)

    writer.writeString(LoanFragment.LoanDetails.fields[5], data.description)

    writer.writeString(LoanFragment.LoanDetails.fields[6], data.balanceStatus.rawValue)

    // Each tag is written through the per-item writer, keeping list order.
    writer.writeList(LoanFragment.LoanDetails.fields[7], data.tags) {
        items, listItemWriter -> items?.forEach { listItemWriter.writeString(it) }
    }
    writer.writeString(LoanFragment.LoanDetails.fields[8], data.statusCode)

    writer.writeList(LoanFragment.LoanDetails.fields[9], data.eligibleRoles) {
        items, listItemWriter -> items?.forEach { listItemWriter.writeString(it.rawValue) }
    }
    writer.writeString(LoanFragment.LoanDetails.fields[10], data.currency)

    writer.writeString(LoanFragment.LoanDetails.fields[11], data.limit)

    writer.writeString(LoanFragment.LoanDetails.fields[12], data.startDate)

    writer.writeString(LoanFragment.LoanDetails.fields[13], data.endDate)

    writer.writeString(LoanFragment.LoanDetails.fields[14], data.maturityDate)

    writer.writeString(LoanFragment.LoanDetails.fields[15], data.rateType)

    // When agent is null, let yields null, so null is passed in place of a marshaller;
    // collateral and additionalInfo below follow the same pattern, while party above is always
    // wrapped.
    writer.writeObject(LoanFragment.LoanDetails.fields[16], data.agent?.let{ BannerWriter(it)})

    writer.writeString(LoanFragment.LoanDetails.fields[17], data.label)

    writer.writeObject(LoanFragment.LoanDetails.fields[18], data.collateral?.let{ RateWriter(it)})

    writer.writeDouble(LoanFragment.LoanDetails.fields[19], data.interest)

    writer.writeObject(LoanFragment.LoanDetails.fields[20], data.additionalInfo?.let{ AdditionalInfoWriter(it)})

    writer.writeString(LoanFragment.LoanDetails.fields[21], data.accountNumber)

    writer.writeString(LoanFragment.LoanDetails.fields[22], data.branch)

    writer.writeString(LoanFragment.LoanDetails.fields[23], data.note)

    writer.writeString(LoanFragment.LoanDetails.fields[24], data.reference)

    writer.writeString(LoanFragment.LoanDetails.fields[25], data.sourceSystem.rawValue)

    writer.writeString(LoanFragment.LoanDetails.fields[26], data.createdAt)

    // The documents go out one object per item through DetailsPrimaryQuickLinkListWriter.
    writer.writeList(LoanFragment.LoanDetails.fields[27], data.documents, DetailsPrimaryQuickLinkListWriter)
  }
}
