/*
 * Passes every value of a product detail record to a writer, index by index through
 * Product2.FIELDS, so each value must sit at the index of its descriptor. Plain values go through
 * the writer's a, b, d and f calls. Nested objects are wrapped in their own marshallers and passed
 * through c.
 */
package app.apollo.marshal

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_portfolio.apollo.ProductDetailsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountDetailsMarshaller(private val data: ProductDetailsQuery.Product2) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[0], data.typename)
        // The descriptor is cast to ResponseField.CustomTypeField, so FIELDS[1] must be declared
        // as that type or the cast throws ClassCastException.
        writer.writeCustom(ProductDetailsQuery.Product2.FIELDS[1] as ResponseField.CustomTypeField, data.id)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[2], data.symbol)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[3], data.name)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[4], data.shortName)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[5], data.exchange)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[6], data.sector)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[7], data.industry)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[8], data.country)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[9], data.website)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[10], data.description)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[11], data.address)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[12], data.city)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[13], data.state)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[14], data.zip)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[15], data.phone)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[16], data.fax)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[17], data.ceo)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[18], data.employees)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[19], data.cusip)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[20], data.isin)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[21], data.figi)
        // ipoYear is the only value here given through b.
        writer.writeInt(ProductDetailsQuery.Product2.FIELDS[22], data.ipoYear)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[23], data.currency)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[24], data.listingType)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[25], data.region)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[26], data.sedol)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[27], data.cik)
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[28], data.lei)
        // highlight is wrapped even when it is absent, unlike quote, header and price below.
        writer.writeObject(ProductDetailsQuery.Product2.FIELDS[29], ProductFragmentMarshaller(data.highlight))
        // When quote is null, let yields null, so c gets null rather than a marshaller for
        // FIELDS[30]; header and price follow the same rule.
        writer.writeObject(ProductDetailsQuery.Product2.FIELDS[30], data.quote?.let { HoldingFragmentMarshaller(data = it) })
        // active is the only value given through d.
        writer.writeBoolean(ProductDetailsQuery.Product2.FIELDS[31], data.active)
        writer.writeObject(ProductDetailsQuery.Product2.FIELDS[32], DetailFragmentMarshaller(data.summary))
        writer.writeObject(ProductDetailsQuery.Product2.FIELDS[33], data.header?.let { ItemFragmentMarshaller(it) })
        // listing goes through a like the plain fields rather than being wrapped in a marshaller,
        // even though the portfolio exposure marshals a listing.
        writer.writeString(ProductDetailsQuery.Product2.FIELDS[34], data.listing)
        writer.writeObject(ProductDetailsQuery.Product2.FIELDS[35], data.price?.let { ActivityFragmentMarshaller(it) })
    }
}
