/*
 * Writes an AsInvestment's scalars, its id as a custom-type field, and three nested objects
 * through their own marshallers, all by index into fields.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import apollo.reader.k_2
import apollo.reader.p_2

class InvestmentProductDetailsMarshaller(private val fragment: InvestmentProductDetails.AsInvestment) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList = InvestmentProductDetails.AsInvestment.fields
        writer.a(fieldsList[0], fragment.typename)
        // fields[1] is cast to ResponseField.CustomTypeField because writer.f takes that type. If
        // the array held another kind at index 1, the cast would throw ClassCastException.
        writer.f(fieldsList[1] as ResponseField.CustomTypeField, fragment.id)
        writer.a(fieldsList[2], fragment.name)
        writer.a(fieldsList[3], fragment.category)
        writer.a(fieldsList[4], fragment.status)
        // displayBalance is always wrapped, while lastUpdateDate and unrealizedGainOrLoss become
        // null when they are absent.
        writer.c(fieldsList[5], InvestmentProductMarshaller(fragment.displayBalance))
        writer.c(fieldsList[6], fragment.lastUpdateDate?.let { InvestmentProductDetailsWriter(it) })
        writer.c(fieldsList[7], fragment.unrealizedGainOrLoss?.let {InvestmentProductDetailsWriter2(it)})

    }

}
