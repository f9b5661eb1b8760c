/*
 * Serializes an AsAccountSection, the variant InvestmentAccountsWriter emits: typename, account
 * id, product section and an optional balance written by InvestmentDetailsWriter.
 */
package app.apollo.marshal

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.AsAccountSection

class ProductSectionWriter(val data: AsAccountSection) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AsAccountSection.FIELDS[0], data.typename)
        writer.writeString(AsAccountSection.FIELDS[1], data.accountId)
        // productSection is nullable. When it is absent, null is written instead of its rawValue
        // string.
        writer.writeString(AsAccountSection.FIELDS[2], data.productSection?.rawValue)
        writer.writeObject(AsAccountSection.FIELDS[3], data.balance?.let { InvestmentDetailsWriter(it) })
    }
}
