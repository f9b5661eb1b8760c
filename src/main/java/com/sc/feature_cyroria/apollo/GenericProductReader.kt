/*
 * Builds a CyroRiaQuery.ProductVariant from a ResponseReader. It reads twelve fields in
 * the order of ProductVariant.FIELDS and hands the tags, benefits and call-to-action lists to the
 * Generic element readers.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Implemented as a singleton function object so it can be supplied directly as a (ResponseReader)
 * -> ProductVariant reader.
 */
object GenericProductReader : (ResponseReader) -> CyroRiaQuery.ProductVariant {
    /**
     * The FIELDS indexes 0 to 11 must match the argument order. Only id and name are forced
     * non-null with !!, and a null there throws. A missing list yields null, whereas a list
     * holding a null element throws during the map step.
     */
    override operator fun invoke(reader: ResponseReader): CyroRiaQuery.ProductVariant = CyroRiaQuery.ProductVariant(
            reader.readString(CyroRiaQuery.ProductVariant.FIELDS[0])!!,
            reader.readString(CyroRiaQuery.ProductVariant.FIELDS[1])!!,
            reader.readString(CyroRiaQuery.ProductVariant.FIELDS[2]),
            reader.readString(CyroRiaQuery.ProductVariant.FIELDS[3]),
            reader.readString(CyroRiaQuery.ProductVariant.FIELDS[4]),
            reader.readString(CyroRiaQuery.ProductVariant.FIELDS[5]),
            reader.readString(CyroRiaQuery.ProductVariant.FIELDS[6]),
            reader.readList(CyroRiaQuery.ProductVariant.FIELDS[7], GenericProductTagItemReader)?.map { it!! },
            reader.readString(CyroRiaQuery.ProductVariant.FIELDS[8]),
            reader.readString(CyroRiaQuery.ProductVariant.FIELDS[9]),
            reader.readList(CyroRiaQuery.ProductVariant.FIELDS[10], GenericProductBenefitItemReader)?.map { it!! },
            reader.readList(CyroRiaQuery.ProductVariant.FIELDS[11], GenericProductCallToActionItemReader)?.map { it!! }
    )
}
