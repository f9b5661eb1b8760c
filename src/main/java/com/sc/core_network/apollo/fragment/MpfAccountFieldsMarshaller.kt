/*
 * Serializes the AsMPF variant of an MPF account by walking MpfAccountFields.AsMPF.FIELDS from
 * index 0 to 21 and passing each property with its descriptor. The optional nested objects
 * (trustee, status, scheme, employer) are wrapped in marshallers only when present, while
 * displayBalance is always wrapped. The two contribution lists delegate element by element to each
 * item's marshaller. Every index is tied to the FIELDS order, so inserting a property means
 * renumbering all later calls.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import writers.DisplayBalanceMarshaller
import app.graphql.writers.ReferenceMarshaller
import app.graphql.writers.ReferenceValueMarshaller
import writers.TrusteeMarshaller
import app.graphql.writers.WrappedFragmentWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class MpfAccountFieldsMarshaller(@JvmField val account: MpfAccountFields.AsMPF) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[0], account.typename)
        // The cast throws ClassCastException if FIELDS[1] is not a ResponseField.d_2, so the id
        // descriptor's kind must not change.
        writer.writeCustom(MpfAccountFields.AsMPF.FIELDS[1] as ResponseField.CustomTypeField, account.id)
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[2], account.accountNumber)
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[3], account.accountName)
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[4], account.accountType)
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[5], account.accountStatus)
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[6], account.currency)
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[7], account.note)
        writer.writeObject(
            MpfAccountFields.AsMPF.FIELDS[8],
            account.trustee?.let { trustee -> TrusteeMarshaller(trustee) })
        // A null status passes null; otherwise it is wrapped in WrappedFragmentWriter.
        writer.writeObject(MpfAccountFields.AsMPF.FIELDS[9],
            account.status?.let { status -> WrappedFragmentWriter(status) })
        // The plain let always builds a DisplayBalanceMarshaller, so displayBalance is expected to
        // be non-null here.
        writer.writeObject(
            MpfAccountFields.AsMPF.FIELDS[10],
            account.displayBalance.let { displayBalance -> DisplayBalanceMarshaller(displayBalance) })
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[11], account.remark)
        // In both contribution lists, a null list iterates nothing and a null element passes null
        // to the list writer.
        writer.writeList(MpfAccountFields.AsMPF.FIELDS[12], account.contributions) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
        }
        writer.writeList(MpfAccountFields.AsMPF.FIELDS[13], account.employerContributions) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
        }
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[14], account.holderName)
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[15], account.effectiveDate)
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[16], account.maturityDate)
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[17], account.portfolioRef)
        // Balance is the only property routed through writer.e, so its descriptor at index 18 must
        // stay paired with this call.
        writer.writeDouble(MpfAccountFields.AsMPF.FIELDS[18], account.balance)
        // Scheme and employer use different marshaller classes, ReferenceValueMarshaller and
        // ReferenceMarshaller, so the two cannot be swapped even though both are references.
        writer.writeObject(
            MpfAccountFields.AsMPF.FIELDS[19],
            account.scheme?.let { scheme -> ReferenceValueMarshaller(scheme) })
        writer.writeObject(
            MpfAccountFields.AsMPF.FIELDS[20],
            account.employer?.let { employer -> ReferenceMarshaller(employer) })
        // rawText at index 21 is the last descriptor; any property added to FIELDS after it needs
        // a matching call here.
        writer.writeString(MpfAccountFields.AsMPF.FIELDS[21], account.rawText)
    }
}
