/*
 * Writes a Money2 as currency, then the amount through the custom-type path, then the indicator
 * type as its rawValue string; ProductInfoWriter uses this for a selector's money fragment.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.Money2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class RatingWriter(val fragment: Money2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Money2.fields[0], fragment.currency)
        writer.writeCustom(Money2.fields[1] as ResponseField.CustomTypeField, fragment.amount)
        writer.writeString(Money2.fields[2], fragment.indicatorType.rawValue)
    }
}
