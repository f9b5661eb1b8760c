/*
 * Builds a ProductInterestFields from id, classId and categoryList at FIELDS indices 0 to 2, all
 * required, so any null throws NullPointerException through !!.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.ProductInterestFields
import com.apollographql.apollo.api.internal.ResponseReader

object ProductInterestFieldsReader : (ResponseReader) -> ProductInterestFields {
  override fun invoke(reader: ResponseReader): ProductInterestFields {
    val id = reader.readString(ProductInterestFields.FIELDS[0])!!
    val classId = reader.readString(ProductInterestFields.FIELDS[1])!!
    val categoryList = reader.readString(ProductInterestFields.FIELDS[2])!!
    return ProductInterestFields(id, classId, categoryList)
  }
}
