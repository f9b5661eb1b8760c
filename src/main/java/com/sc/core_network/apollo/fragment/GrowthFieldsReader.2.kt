/*
 * Exposes GrowthFields.fromReader as a Function1 so that it can be passed as a reader block.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object GrowthFieldsReader : Function1<l_2, GrowthFields> {
  override
  fun invoke(reader: l_2): GrowthFields = GrowthFields.fromReader(reader)
}
