/*
 * Serializes the product fields of an MPF account (ProductSummaryFragment.ProductFields) by walking RESPONSE_FIELDS from
 * index 0 to 21 and passing each property with its descriptor. The optional nested objects
 * (mainImage, collection, sku, priceInfo) are wrapped in marshallers only when present, while
 * brand is always wrapped. The tags and eligibleRoles lists are written element by element as
 * strings. Every index is tied to the FIELDS order, so inserting a property means
 * renumbering all later calls.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import app.graphql.writers.BrandRefMarshaller
import app.graphql.writers.ReferenceMarshaller
import app.graphql.writers.ReferenceValueMarshaller
import app.graphql.writers.ImageRefMarshaller
import app.graphql.writers.WrappedFragmentWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class MpfAccountFieldsMarshaller(@JvmField val account: ProductSummaryFragment.ProductFields) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[0], account.typename)
        // The cast throws ClassCastException if FIELDS[1] is not a ResponseField.d_2, so the id
        // descriptor's kind must not change.
        writer.writeCustom(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, account.productId)
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[2], account.name)
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[3], account.slug)
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[4], account.description)
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[5], account.imageUrl)
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[6], account.thumbnailUrl)
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[7], account.barcode)
        writer.writeObject(
            ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[8],
            account.mainImage?.let { mainImage -> ImageRefMarshaller(mainImage) })
        // A null collection passes null; otherwise it is wrapped in WrappedFragmentWriter.
        writer.writeObject(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[9],
            account.collection?.let { collection -> WrappedFragmentWriter(collection) })
        // The plain let always builds a BrandRefMarshaller, so brand is expected to
        // be non-null here.
        writer.writeObject(
            ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[10],
            account.brand.let { brand -> BrandRefMarshaller(brand) })
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[11], account.status)
        // In both lists, a null list iterates nothing.
        writer.writeList(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[12], account.tags) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeString(item) }
        }
        writer.writeList(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[13], account.eligibleRoles) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeString(item.rawValue) }
        }
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[14], account.currency)
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[15], account.note)
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[16], account.warning)
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[17], account.shortDescription)
        // Price is the only property routed through writeDouble, so its descriptor at index 18 must
        // stay paired with this call.
        writer.writeDouble(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[18], account.price)
        // Sku and priceInfo use different marshaller classes, ReferenceValueMarshaller and
        // ReferenceMarshaller, so the two cannot be swapped even though both are references.
        writer.writeObject(
            ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[19],
            account.sku?.let { sku -> ReferenceValueMarshaller(sku) })
        writer.writeObject(
            ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[20],
            account.priceInfo?.let { priceInfo -> ReferenceMarshaller(priceInfo) })
        // externalUrl at index 21 is the last descriptor; any property added to FIELDS after it needs
        // a matching call here.
        writer.writeString(ProductSummaryFragment.ProductFields.RESPONSE_FIELDS[21], account.externalUrl)
    }
}
