/*
 * Passes every value of a product detail record to a writer, index by index through
 * Product2.FIELDS, so each value must sit at the index of its descriptor. Plain values go through
 * the writer's a, b, d and f calls. Nested objects are wrapped in their own marshallers and passed
 * through c.
 */
package app.apollo.marshal

import com.apollographql.apollo.api.ResponseField
import com.sc.feature_portfolio.apollo.ProductDetailsQuery
import apollo.reader.k_2
import apollo.reader.p_2

class AccountDetailsMarshaller(private val data: ProductDetailsQuery.Product2) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(ProductDetailsQuery.Product2.FIELDS[0], data.typename)
        // The descriptor is cast to ResponseField.CustomTypeField, so FIELDS[1] must be declared
        // as that type or the cast throws ClassCastException.
        writer.f(ProductDetailsQuery.Product2.FIELDS[1] as ResponseField.CustomTypeField, data.id)
        writer.a(ProductDetailsQuery.Product2.FIELDS[2], data.symbol)
        writer.a(ProductDetailsQuery.Product2.FIELDS[3], data.name)
        writer.a(ProductDetailsQuery.Product2.FIELDS[4], data.shortName)
        writer.a(ProductDetailsQuery.Product2.FIELDS[5], data.exchange)
        writer.a(ProductDetailsQuery.Product2.FIELDS[6], data.sector)
        writer.a(ProductDetailsQuery.Product2.FIELDS[7], data.industry)
        writer.a(ProductDetailsQuery.Product2.FIELDS[8], data.country)
        writer.a(ProductDetailsQuery.Product2.FIELDS[9], data.website)
        writer.a(ProductDetailsQuery.Product2.FIELDS[10], data.description)
        writer.a(ProductDetailsQuery.Product2.FIELDS[11], data.address)
        writer.a(ProductDetailsQuery.Product2.FIELDS[12], data.city)
        writer.a(ProductDetailsQuery.Product2.FIELDS[13], data.state)
        writer.a(ProductDetailsQuery.Product2.FIELDS[14], data.zip)
        writer.a(ProductDetailsQuery.Product2.FIELDS[15], data.phone)
        writer.a(ProductDetailsQuery.Product2.FIELDS[16], data.fax)
        writer.a(ProductDetailsQuery.Product2.FIELDS[17], data.ceo)
        writer.a(ProductDetailsQuery.Product2.FIELDS[18], data.employees)
        writer.a(ProductDetailsQuery.Product2.FIELDS[19], data.cusip)
        writer.a(ProductDetailsQuery.Product2.FIELDS[20], data.isin)
        writer.a(ProductDetailsQuery.Product2.FIELDS[21], data.figi)
        // ipoYear is the only value here given through b.
        writer.b(ProductDetailsQuery.Product2.FIELDS[22], data.ipoYear)
        writer.a(ProductDetailsQuery.Product2.FIELDS[23], data.currency)
        writer.a(ProductDetailsQuery.Product2.FIELDS[24], data.listingType)
        writer.a(ProductDetailsQuery.Product2.FIELDS[25], data.region)
        writer.a(ProductDetailsQuery.Product2.FIELDS[26], data.sedol)
        writer.a(ProductDetailsQuery.Product2.FIELDS[27], data.cik)
        writer.a(ProductDetailsQuery.Product2.FIELDS[28], data.lei)
        // highlight is wrapped even when it is absent, unlike quote, header and price below.
        writer.c(ProductDetailsQuery.Product2.FIELDS[29], ProductFragmentMarshaller(data.highlight))
        // When quote is null, let yields null, so c gets null rather than a marshaller for
        // FIELDS[30]; header and price follow the same rule.
        writer.c(ProductDetailsQuery.Product2.FIELDS[30], data.quote?.let { HoldingFragmentMarshaller(data = it) })
        // active is the only value given through d.
        writer.d(ProductDetailsQuery.Product2.FIELDS[31], data.active)
        writer.c(ProductDetailsQuery.Product2.FIELDS[32], DetailFragmentMarshaller(data.summary))
        writer.c(ProductDetailsQuery.Product2.FIELDS[33], data.header?.let { ItemFragmentMarshaller(it) })
        // listing goes through a like the plain fields rather than being wrapped in a marshaller,
        // even though the portfolio exposure marshals a listing.
        writer.a(ProductDetailsQuery.Product2.FIELDS[34], data.listing)
        writer.c(ProductDetailsQuery.Product2.FIELDS[35], data.price?.let { ActivityFragmentMarshaller(it) })
    }
}
