/*
 * Assembles a CyroRiaQuery.ProductRecord by reading FIELDS[0] through FIELDS[13] in order
 * and passing the results positionally to the constructor. Scalars come from f, the tags list from
 * g with ProductAttributeRefItemReader, and the four product variants from a with the Account,
 * Card, Loan and Generic readers.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object ProductRecordReader : (ResponseReader) -> CyroRiaQuery.ProductRecord {
  override fun invoke(reader: ResponseReader): CyroRiaQuery.ProductRecord {
    // Only id and name are asserted non-null, so a null for either throws NullPointerException,
    // while brand through longDescription may stay null.
    val id = reader.readString(CyroRiaQuery.ProductRecord.FIELDS[0])!!
    val name = reader.readString(CyroRiaQuery.ProductRecord.FIELDS[1])!!
    val brand = reader.readString(CyroRiaQuery.ProductRecord.FIELDS[2])
    val ean = reader.readString(CyroRiaQuery.ProductRecord.FIELDS[3])
    val gtin = reader.readString(CyroRiaQuery.ProductRecord.FIELDS[4])
    val category = reader.readString(CyroRiaQuery.ProductRecord.FIELDS[5])
    val subcategory = reader.readString(CyroRiaQuery.ProductRecord.FIELDS[6])
    // A null list stays null and an empty list maps to an empty list, but any null element throws
    // through it!!.
    val tags = reader.readList(CyroRiaQuery.ProductRecord.FIELDS[7],
        ProductAttributeRefItemReader)?.map { it!! }
    val description = reader.readString(CyroRiaQuery.ProductRecord.FIELDS[8])
    val longDescription = reader.readString(CyroRiaQuery.ProductRecord.FIELDS[9])
    // Each variant is read on its own and kept nullable, so the result may carry none, one or
    // several of them.
    val asAccountProduct = reader.readFragment(CyroRiaQuery.ProductRecord.FIELDS[10], AccountProductReader)
    val asCardProduct = reader.readFragment(CyroRiaQuery.ProductRecord.FIELDS[11], CardProductReader)
    val asLoanProduct = reader.readFragment(CyroRiaQuery.ProductRecord.FIELDS[12], LoanProductReader)
    val asGenericProduct = reader.readFragment(CyroRiaQuery.ProductRecord.FIELDS[13], GenericProductReader)
    // Arguments follow the FIELDS index order, so adding or moving a field means changing both its
    // index and its position here.
    return CyroRiaQuery.ProductRecord(id,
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
