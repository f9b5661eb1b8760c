/*
 * Reads all eleven AsDepositTerm fields in index order 0 to 10. Indexes 5, 7 and 10 are delegated
 * to PrincipalInterestAmountMapper, MaturityDateMapper and ProgressValueMapper, and the results go
 * to the AsDepositTerm constructor.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.AsDepositTerm
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsDepositTermMapper : Function1<ResponseReader, ItemAllFields.AsDepositTerm> {
  override fun invoke(reader: ResponseReader): ItemAllFields.AsDepositTerm {
    // No field here is optional: each value goes through !!, so any absent entry stops the mapping
    // with a NullPointerException.
    val title = reader.readString(AsDepositTerm.fields[0])!!
    val label = reader.readString(AsDepositTerm.fields[1])!!
    val status = BalanceStatusReader.read(reader, AsDepositTerm.fields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsDepositTerm.fields[3])!!
    val note = reader.readString(AsDepositTerm.fields[4])!!
    val principalInterestAmount = reader.readObject(AsDepositTerm.fields[5],
        PrincipalInterestAmountMapper)!!

    val code = reader.readString(AsDepositTerm.fields[6])!!
    val maturityDate = reader.readObject(AsDepositTerm.fields[7],
        MaturityDateMapper)!!

    val detail = reader.readString(AsDepositTerm.fields[8])!!
    val extra = reader.readString(AsDepositTerm.fields[9])!!
    val progressValue = reader.readObject(AsDepositTerm.fields[10],
        ProgressValueMapper)!!

    // Arguments are positional, so their order must match the constructor's parameter order.
    return AsDepositTerm(
      title,
      label,
      status,
      subtitle,
      note,
      principalInterestAmount,
      code,
      maturityDate,
      detail,
      extra,
      progressValue
    )
  }
}
