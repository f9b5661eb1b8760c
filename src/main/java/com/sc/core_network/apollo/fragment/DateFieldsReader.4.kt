/*
 * Wraps DateFields.invoke as a function object that PositionDateReader passes for its nested
 * fragment.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object DateFieldsReader : Function1<l_2, DateFields> {
  override fun invoke(reader: l_2): DateFields {
    return DateFields.invoke(reader)
  }
}
