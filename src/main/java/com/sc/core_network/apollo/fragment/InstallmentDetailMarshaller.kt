/*
 * Writes an InstallmentDetail's typename and onGoingInstallments list using entries 0 and 1 of
 * InstallmentDetail.fields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class InstallmentDetailMarshaller(
  val detail: InstallmentDetail,
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    InstallmentDetail.FRAGMENTS.let {
      writer.writeString(it.get(0),detail.__typename)
      writer.writeList(it.get(1),detail.onGoingInstallments,InstallmentDetailListWriter)
    }
  }
}
