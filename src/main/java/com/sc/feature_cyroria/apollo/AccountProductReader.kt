/*
 * Assembles a GetProductCatalogueQuery.AsAccountProduct, the variant ProductRecordReader reads at
 * its FIELDS[10], by taking FIELDS[0] through FIELDS[11] in order and passing them positionally to
 * the constructor. Only id and name are asserted non-null; every other value may be null.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

object AccountProductReader : (l_2) -> GetProductCatalogueQuery.AsAccountProduct {
  override fun invoke(reader: l_2): GetProductCatalogueQuery.AsAccountProduct {
    val id = reader.f(GetProductCatalogueQuery.AsAccountProduct.FIELDS[0])!!
    val name = reader.f(GetProductCatalogueQuery.AsAccountProduct.FIELDS[1])!!
    val description = reader.f(GetProductCatalogueQuery.AsAccountProduct.FIELDS[2])
    val providedBy = reader.f(GetProductCatalogueQuery.AsAccountProduct.FIELDS[3])
    val offeredUnder = reader.f(GetProductCatalogueQuery.AsAccountProduct.FIELDS[4])
    val httpRefId = reader.f(GetProductCatalogueQuery.AsAccountProduct.FIELDS[5])
    val category = reader.f(GetProductCatalogueQuery.AsAccountProduct.FIELDS[6])
    // For tags and callToActions a null list stays null, while a null element inside either list
    // throws through it!!.
    val tags = reader.g(GetProductCatalogueQuery.AsAccountProduct.FIELDS[7],
        ProductDetailsRefItemReader)?.map { it!! }
    val chargeActionHint = reader.f(GetProductCatalogueQuery.AsAccountProduct.FIELDS[8])
    val isCurrency = reader.f(GetProductCatalogueQuery.AsAccountProduct.FIELDS[9])
    // interest uses the d call with ProductImageRefReader rather than a or g, and its result is
    // passed on without a null check.
    val interest = reader.d(GetProductCatalogueQuery.AsAccountProduct.FIELDS[10], ProductImageRefReader)
    val callToActions = reader.g(GetProductCatalogueQuery.AsAccountProduct.FIELDS[11],
        ProductStockRefItemReader)?.map { it!! }
    return GetProductCatalogueQuery.AsAccountProduct(id, name, description, providedBy,
        offeredUnder, httpRefId, category, tags, chargeActionHint, isCurrency, interest,
        callToActions)
  }
}
