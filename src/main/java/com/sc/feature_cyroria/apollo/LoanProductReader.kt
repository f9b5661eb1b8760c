/*
 * Builds a CyroRiaQuery.ProductOffer from a ResponseReader. It reads twelve fields in
 * ProductOffer.FIELDS order and delegates the tags, benefits and call-to-action lists to the Loan
 * element readers.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.ResponseReader

/**
 * A singleton usable anywhere a (ResponseReader) -> ProductOffer function is required.
 */
object LoanProductReader : (ResponseReader) -> CyroRiaQuery.ProductOffer {
    /**
     * id and name use !!, so a null for either throws NullPointerException. The other strings stay
     * nullable. Each list is null when absent, but a null element makes it!! throw. For example,
     * benefits [b1, null] fails the whole read.
     */
    override operator fun invoke(reader: ResponseReader): CyroRiaQuery.ProductOffer = CyroRiaQuery.ProductOffer(
            id = reader.readString(CyroRiaQuery.ProductOffer.FIELDS[0])!!,
            name = reader.readString(CyroRiaQuery.ProductOffer.FIELDS[1])!!,
            mrp = reader.readString(CyroRiaQuery.ProductOffer.FIELDS[2]),
            productLink = reader.readString(CyroRiaQuery.ProductOffer.FIELDS[3]),
            sellingPrice = reader.readString(CyroRiaQuery.ProductOffer.FIELDS[4]),
            brand = reader.readString(CyroRiaQuery.ProductOffer.FIELDS[5]),
            moreTags = reader.readString(CyroRiaQuery.ProductOffer.FIELDS[6]),
            tags = reader.readList(CyroRiaQuery.ProductOffer.FIELDS[7], LoanProductTagsReader)?.map { it!! },
            productRating = reader.readString(CyroRiaQuery.ProductOffer.FIELDS[8]),
            provider = reader.readString(CyroRiaQuery.ProductOffer.FIELDS[9]),
            benefits = reader.readList(CyroRiaQuery.ProductOffer.FIELDS[10], LoanProductBenefitsReader)?.map { it!! },
            callToActions = reader.readList(CyroRiaQuery.ProductOffer.FIELDS[11], LoanProductCallToActionsReader)?.map { it!! }
    )
}
