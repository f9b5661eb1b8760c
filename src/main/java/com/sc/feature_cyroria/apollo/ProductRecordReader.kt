/*
 * Assembles a GetProductCatalogueQuery.Product1 by reading FIELDS[0] through FIELDS[13] in order
 * and passing the results positionally to the constructor. Scalars come from f, the tags list from
 * g with ProductAttributeRefItemReader, and the four product variants from a with the Account,
 * Card, Loan and Generic readers.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

object ProductRecordReader : (l_2) -> GetProductCatalogueQuery.Product1 {
  override fun invoke(reader: l_2): GetProductCatalogueQuery.Product1 {
    // Only id and name are asserted non-null, so a null for either throws NullPointerException,
    // while brand through longDescription may stay null.
    val id = reader.f(GetProductCatalogueQuery.Product1.FIELDS[0])!!
    val name = reader.f(GetProductCatalogueQuery.Product1.FIELDS[1])!!
    val brand = reader.f(GetProductCatalogueQuery.Product1.FIELDS[2])
    val ean = reader.f(GetProductCatalogueQuery.Product1.FIELDS[3])
    val gtin = reader.f(GetProductCatalogueQuery.Product1.FIELDS[4])
    val category = reader.f(GetProductCatalogueQuery.Product1.FIELDS[5])
    val subcategory = reader.f(GetProductCatalogueQuery.Product1.FIELDS[6])
    // A null list stays null and an empty list maps to an empty list, but any null element throws
    // through it!!.
    val tags = reader.g(GetProductCatalogueQuery.Product1.FIELDS[7],
        ProductAttributeRefItemReader)?.map { it!! }
    val description = reader.f(GetProductCatalogueQuery.Product1.FIELDS[8])
    val longDescription = reader.f(GetProductCatalogueQuery.Product1.FIELDS[9])
    // Each variant is read on its own and kept nullable, so the result may carry none, one or
    // several of them.
    val asAccountProduct = reader.a(GetProductCatalogueQuery.Product1.FIELDS[10], AccountProductReader)
    val asCardProduct = reader.a(GetProductCatalogueQuery.Product1.FIELDS[11], CardProductReader)
    val asLoanProduct = reader.a(GetProductCatalogueQuery.Product1.FIELDS[12], LoanProductReader)
    val asGenericProduct = reader.a(GetProductCatalogueQuery.Product1.FIELDS[13], GenericProductReader)
    // Arguments follow the FIELDS index order, so adding or moving a field means changing both its
    // index and its position here.
    return GetProductCatalogueQuery.Product1(id,
        name,
        brand,
        ean,
        gtin,
        category,
        subcategory,
        tags,
        description,
        longDescription,
        asAccountProduct,
        asCardProduct,
        asLoanProduct,
        asGenericProduct)
  }
}
