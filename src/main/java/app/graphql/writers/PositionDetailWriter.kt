/*
 * Feeds a PositionDetail holding to a p_2 writer in FIELDS index order, from 0 to 14. Strings and
 * the quantity scalar go directly to the writer, and each nested object goes through its own
 * writer or marshaller class.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.HoldingDetail.PositionDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PositionDetailWriter(
    val holding: PositionDetail
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PositionDetail.FIELDS[0], holding.__typename)
        writer.writeString(PositionDetail.FIELDS[1], holding.accountId)
        // Casting FIELDS[2] to CustomTypeField throws ClassCastException if that descriptor is of
        // another kind.
        writer.writeCustom(PositionDetail.FIELDS[2] as ResponseField.CustomTypeField, holding.quantity)
        // Every nested object is optional: growth, quote, balance, fee, category, metadata,
        // valuation and details each pass null to writer.c when absent. For example, a holding
        // with no fee gives writer.c(FIELDS[8], null).
        writer.writeObject(PositionDetail.FIELDS[3], holding.growth?.let { HoldingGrowthWriter(it) })
        writer.writeString(PositionDetail.FIELDS[4], holding.currency)
        writer.writeObject(PositionDetail.FIELDS[5], holding.quote?.let { HoldingQuoteWriter(it) })
        writer.writeString(PositionDetail.FIELDS[6], holding.exchange)
        writer.writeObject(PositionDetail.FIELDS[7], holding.balance?.let { BalanceWriter(it) })
        writer.writeObject(PositionDetail.FIELDS[8], holding.fee?.let { HoldingDetailWriter5(it) })
        writer.writeObject(PositionDetail.FIELDS[9], holding.category?.let { HoldingDetailWriter(it) })
        writer.writeObject(PositionDetail.FIELDS[10], holding.metadata?.let { HoldingDetailWriter2(it) })
        writer.writeObject(PositionDetail.FIELDS[11], holding.valuation?.let { HoldingDetailLegMarshaller(it) })
        writer.writeString(PositionDetail.FIELDS[12], holding.note)
        writer.writeObject(PositionDetail.FIELDS[13], holding.details?.let { HoldingDetailNestedMarshaller(it) })
        writer.writeString(PositionDetail.FIELDS[14], holding.description)
    }
}
