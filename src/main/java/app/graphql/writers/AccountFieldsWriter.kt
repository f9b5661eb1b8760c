/*
 * Writes a whole product info fragment: plain strings first, then custom scalar values, then the
 * nested shipping info. Each value goes under the response field at the matching index of
 * ProductInfoFragment.responseFields.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.ProductInfoFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountFieldsWriter(private val fragment: ProductInfoFragment) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductInfoFragment.responseFields[0], fragment.name)
        writer.writeString(ProductInfoFragment.responseFields[1], fragment.brand)
        writer.writeString(ProductInfoFragment.responseFields[2], fragment.description)
        writer.writeString(ProductInfoFragment.responseFields[3], fragment.imageUrl)
        writer.writeString(ProductInfoFragment.responseFields[4], fragment.code)
        // Price, discount, original price, minimum and maximum price and weight go through
        // writeCustom, so their fields are cast to CustomTypeField. The cast throws
        // ClassCastException if the entry at that index is another kind of field.
        writer.writeCustom(
            ProductInfoFragment.responseFields[5] as ResponseField.CustomTypeField,
            fragment.price
        )
        writer.writeString(ProductInfoFragment.responseFields[6], fragment.currency)
        writer.writeCustom(
            ProductInfoFragment.responseFields[7] as ResponseField.CustomTypeField,
            fragment.discount
        )
        writer.writeCustom(
            ProductInfoFragment.responseFields[8] as ResponseField.CustomTypeField,
            fragment.originalPrice
        )
        writer.writeCustom(
            ProductInfoFragment.responseFields[9] as ResponseField.CustomTypeField,
            fragment.minPrice
        )
        writer.writeCustom(
            ProductInfoFragment.responseFields[10] as ResponseField.CustomTypeField,
            fragment.maxPrice
        )
        writer.writeCustom(
            ProductInfoFragment.responseFields[11] as ResponseField.CustomTypeField,
            fragment.weight
        )
        // Shipping info is optional. When it is null, null is passed in place of an
        // AccountRefWriter; otherwise its text and reference are written nested under field 12.
        writer.writeObject(
            ProductInfoFragment.responseFields[12],
            fragment.shippingInfo?.let { AccountRefWriter(it) })
    }
}
