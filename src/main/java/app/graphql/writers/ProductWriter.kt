/*
 * Writes a portfolio account's typename, time, rounding places and current value, then its
 * selector object through ProductInfoWriter, which in turn writes the nested money fragment
 * through RatingWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.PortfolioAccountFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductWriter(val fragment: PortfolioAccountFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PortfolioAccountFields.responseFields[0], fragment.first)
        // The cast needs entry 1 to be a CustomTypeField; any other ResponseField subtype throws
        // ClassCastException here.
        writer.writeCustom(PortfolioAccountFields.responseFields[1] as ResponseField.CustomTypeField, fragment.second)
        writer.writeString(PortfolioAccountFields.responseFields[2], fragment.third)
        writer.writeString(PortfolioAccountFields.responseFields[3], fragment.fourth)
        writer.writeObject(PortfolioAccountFields.responseFields[4], ProductInfoWriter(fragment.selector))
    }
}
