/*
 * Assembles a CyroRiaQuery.ProductListing, the variant ProductRecordReader reads at
 * its FIELDS[10], by taking FIELDS[0] through FIELDS[11] in order and passing them positionally to
 * the constructor. Only id and name are asserted non-null; every other value may be null.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object AccountProductReader : (ResponseReader) -> CyroRiaQuery.ProductListing {
  override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductListing {
    val id = reader.readString(CyroRiaQuery.ProductListing.FIELDS[0])!!
    val name = reader.readString(CyroRiaQuery.ProductListing.FIELDS[1])!!
    val description = reader.readString(CyroRiaQuery.ProductListing.FIELDS[2])
    val providedBy = reader.readString(CyroRiaQuery.ProductListing.FIELDS[3])
    val offeredUnder = reader.readString(CyroRiaQuery.ProductListing.FIELDS[4])
    val httpRefId = reader.readString(CyroRiaQuery.ProductListing.FIELDS[5])
    val category = reader.readString(CyroRiaQuery.ProductListing.FIELDS[6])
    // For tags and callToActions a null list stays null, while a null element inside either list
    // throws through it!!.
    val tags = reader.readList(CyroRiaQuery.ProductListing.FIELDS[7],
        AsAccountProductTagItemReader)?.map { it!! }
    val chargeActionHint = reader.readString(CyroRiaQuery.ProductListing.FIELDS[8])
    val isCurrency = reader.readString(CyroRiaQuery.ProductListing.FIELDS[9])
    // interest uses the d call with ProductImageRefReader rather than a or g, and its result is
    // passed on without a null check.
    val interest = reader.readObject(CyroRiaQuery.ProductListing.FIELDS[10], AsAccountProductInterestReader)
    val callToActions = reader.readList(CyroRiaQuery.ProductListing.FIELDS[11],
        AsAccountProductCallToActionItemReader)?.map { it!! }
    return CyroRiaQuery.ProductListing(id, name, description, providedBy,
        offeredUnder, httpRefId, category, tags, chargeActionHint, isCurrency, interest,
        callToActions)
  }
}
