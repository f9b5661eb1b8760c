/*
 * Builds a ProductInterestFields from id, classId and categoryList at FIELDS indices 0 to 2, all
 * required, so any null throws NullPointerException through !!.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.ProductInterestFields
import apollo.reader.l_2

object ProductInterestFieldsReader : (l_2) -> ProductInterestFields {
  override fun invoke(reader: l_2): ProductInterestFields {
    val id = reader.f(ProductInterestFields.FIELDS[0])!!
    val classId = reader.f(ProductInterestFields.FIELDS[1])!!
    val categoryList = reader.f(ProductInterestFields.FIELDS[2])!!
    return ProductInterestFields(id, classId, categoryList)
  }
}
