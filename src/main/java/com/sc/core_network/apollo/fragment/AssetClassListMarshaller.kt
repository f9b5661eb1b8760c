/*
 * Writes each Holding of a list through its own marshaller, in list order; a null list writes
 * nothing.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Holding
import apollo.reader.p_2

object AssetClassListMarshaller : Function2<List<Holding>?, p_2.a_2, Unit>
    {
  override fun invoke(list: List<Holding>?, writer: p_2.a_2) {
      list?.forEach { it.marshaller().let { writer.b(it) } }
  }
}
