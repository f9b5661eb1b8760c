/*
 * Builds NgErrorFields from the three entries of NgErrorFields.FIELDS, passed in index order.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object TotalAssetsUnionNgErrorFieldsReader : Function1<l_2, NgErrorFields> {
  /**
   * Any null value throws NullPointerException.
   */
  override fun invoke(reader: l_2): NgErrorFields = NgErrorFields(
      reader.f(NgErrorFields.FIELDS[0])!!,
      reader.f(NgErrorFields.FIELDS[1])!!,
      reader.f(NgErrorFields.FIELDS[2])!!
  )}
