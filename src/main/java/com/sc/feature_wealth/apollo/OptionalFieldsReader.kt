/*
 * Wraps OptionalFields.Mapper as a function object that ProductDetailsReader passes for its second
 * fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.OptionalFields
import apollo.reader.l_2

internal object OptionalFieldsReader : Function1<l_2, OptionalFields> {
  public override fun invoke(responseReader: l_2): OptionalFields =
      OptionalFields.Mapper.invoke(responseReader)
}
