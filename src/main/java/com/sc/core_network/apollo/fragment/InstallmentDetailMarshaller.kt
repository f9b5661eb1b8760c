/*
 * Writes an InstallmentDetail's typename and onGoingInstallments list using entries 0 and 1 of
 * InstallmentDetail.fields.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2

class InstallmentDetailMarshaller(
  val detail: InstallmentDetail,
) : k_2 {
  override fun a(writer: p_2) {
    InstallmentDetail.fields.let {
      writer.a(it.get(0),detail.typename)
      writer.g(it.get(1),detail.onGoingInstallments,InstallmentDetailMarshallerItem)
    }
  }
}
