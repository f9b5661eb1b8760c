/*
 * Writes the wealth error branch of a currency detail (InvestmentCurrencyDetails.AsNgWealthError):
 * its typename, then its ngWealthErrorFields fragment through NgWealthErrorFieldsWriter, as
 * InsuranceLinkMarshaller writes an insurance's error. Written from InvestmentCurrencyDetailsWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails.AsNgWealthError
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentCurrencyMarshaller(val fragment: AsNgWealthError) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AsNgWealthError.fields[0], fragment.typename)
        writer.writeFragment(NgWealthErrorFieldsWriter(fragment.fragments.ngWealthErrorFields))
    }
}
