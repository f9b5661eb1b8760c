/*
 * Builds a CyroRiaQuery.ProductSummary from a ResponseReader. It reads twelve fields in
 * the fixed order of ProductSummary.FIELDS, and separate element readers handle the tags, benefits
 * and call-to-action lists.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * As a singleton implementing (ResponseReader) -> ProductSummary, it can be passed wherever a
 * reader function is expected.
 */
object CardProductReader : (ResponseReader) -> CyroRiaQuery.ProductSummary {
    /**
     * Each FIELDS index must line up with its constructor argument. id and name go through !!, so
     * a null read throws NullPointerException. A missing list stays null, but a null element
     * inside a list throws. For example, tags absent gives tags = null, while tags [t1, null]
     * throws.
     */
    override operator fun invoke(reader: ResponseReader): CyroRiaQuery.ProductSummary = CyroRiaQuery.ProductSummary(
            reader.readString(CyroRiaQuery.ProductSummary.FIELDS[0])!!,
            reader.readString(CyroRiaQuery.ProductSummary.FIELDS[1])!!,
            reader.readString(CyroRiaQuery.ProductSummary.FIELDS[2]),
            reader.readString(CyroRiaQuery.ProductSummary.FIELDS[3]),
            reader.readString(CyroRiaQuery.ProductSummary.FIELDS[4]),
            reader.readString(CyroRiaQuery.ProductSummary.FIELDS[5]),
            reader.readString(CyroRiaQuery.ProductSummary.FIELDS[6]),
            reader.readList(CyroRiaQuery.ProductSummary.FIELDS[7], AsCardProductTagItemReader)?.map { it!! },
            reader.readString(CyroRiaQuery.ProductSummary.FIELDS[8]),
            reader.readString(CyroRiaQuery.ProductSummary.FIELDS[9]),
            reader.readList(CyroRiaQuery.ProductSummary.FIELDS[10], AsCardProductBenefitItemReader)?.map { it!! },
            reader.readList(CyroRiaQuery.ProductSummary.FIELDS[11], AsCardProductCallToActionItemReader)?.map { it!! }
    )
}
