/*
 * Writes an AsInvestment's scalars, its id as a custom-type field, and three nested objects
 * through their own marshallers, all by index into fields.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentProductDetailsMarshaller(private val fragment: InvestmentProductDetails.AsInvestment) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = InvestmentProductDetails.AsInvestment.fields
        writer.writeString(fieldsList[0], fragment.typename)
        // fields[1] is cast to ResponseField.CustomTypeField because writer.f takes that type. If
        // the array held another kind at index 1, the cast would throw ClassCastException.
        writer.writeCustom(fieldsList[1] as ResponseField.CustomTypeField, fragment.id)
        writer.writeString(fieldsList[2], fragment.name)
        writer.writeString(fieldsList[3], fragment.category)
        writer.writeString(fieldsList[4], fragment.status)
        // displayBalance is always wrapped, while lastUpdateDate and unrealizedGainOrLoss become
        // null when they are absent.
        writer.writeObject(fieldsList[5], InvestmentProductMarshaller(fragment.displayBalance))
        writer.writeObject(fieldsList[6], fragment.lastUpdateDate?.let { InvestmentProductDetailsWriter(it) })
        writer.writeObject(fieldsList[7], fragment.unrealizedGainOrLoss?.let {InvestmentProductDetailsWriter2(it)})

    }

}
