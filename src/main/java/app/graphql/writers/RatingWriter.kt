/*
 * Writes a Money2 as currency, then the amount through the custom-type path, then the indicator
 * type as its rawValue string; ProductInfoWriter uses this for a selector's money fragment.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.Money2

class RatingWriter(val fragment: Money2) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(Money2.fields[0], fragment.currency)
        writer.writeCustom(Money2.fields[1] as ResponseField.CustomTypeField, fragment.amount)
        writer.write(Money2.fields[2], fragment.indicatorType.rawValue)
    }
}
