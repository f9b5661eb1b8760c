/*
 * Builds a CyroRiaQuery.ProductOffer from a ResponseReader. It reads twelve fields in
 * ProductOffer.FIELDS order and delegates the tags, benefits and call-to-action lists to the Loan
 * element readers.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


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
            reader.readString(CyroRiaQuery.ProductOffer.FIELDS[0])!!,
            reader.readString(CyroRiaQuery.ProductOffer.FIELDS[1])!!,
            reader.readString(CyroRiaQuery.ProductOffer.FIELDS[2]),
            reader.readString(CyroRiaQuery.ProductOffer.FIELDS[3]),
            reader.readString(CyroRiaQuery.ProductOffer.FIELDS[4]),
            reader.readString(CyroRiaQuery.ProductOffer.FIELDS[5]),
            reader.readString(CyroRiaQuery.ProductOffer.FIELDS[6]),
            reader.readList(CyroRiaQuery.ProductOffer.FIELDS[7], LoanProductTagItemReader)?.map { it!! },
            reader.readString(CyroRiaQuery.ProductOffer.FIELDS[8]),
            reader.readString(CyroRiaQuery.ProductOffer.FIELDS[9]),
            reader.readList(CyroRiaQuery.ProductOffer.FIELDS[10], LoanProductBenefitItemReader)?.map { it!! },
            reader.readList(CyroRiaQuery.ProductOffer.FIELDS[11], LoanProductCallToActionItemReader)?.map { it!! }
    )
}
