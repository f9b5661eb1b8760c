/*
 * Wraps DateFields.invoke as a singleton Function1, passing the l_2 reader straight through.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object LastUpdateDateFieldsReader : Function1<l_2, DateFields> {
  override fun invoke(reader: l_2): DateFields = DateFields.invoke(reader)
}
