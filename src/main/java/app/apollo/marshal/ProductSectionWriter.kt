/*
 * Serializes an AsAccountSection, the variant InvestmentAccountsWriter emits: typename, account
 * id, product section and an optional balance written by InvestmentDetailsWriter.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.AsAccountSection
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductSectionWriter(val data: AsAccountSection) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AsAccountSection.FIELDS[0], data.typename)
        writer.writeString(AsAccountSection.FIELDS[1], data.accountId)
        // productSection is nullable. When it is absent, null is written instead of its rawValue
        // string.
        writer.writeString(AsAccountSection.FIELDS[2], data.productSection?.rawValue)
        writer.writeObject(AsAccountSection.FIELDS[3], data.balance?.let { InvestmentDetailsWriter(it) })
    }
}
