/*
 * Reads all eleven AsDepositTerm fields in index order 0 to 10. Indexes 5, 7 and 10 are delegated
 * to PrincipalInterestAmountReader, DepositTermRateReader and ProgressValueReader, and the results go
 * to the AsDepositTerm constructor.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemAllFields.DepositTerm as AsDepositTerm
import com.sc.core_network.apollo.type.BalanceStatus
import readers.BalanceStatusReader
import com.apollographql.apollo.api.internal.ResponseReader

object AsDepositTermMapper : Function1<ResponseReader, AsDepositTerm> {
  override fun invoke(reader: ResponseReader): AsDepositTerm {
    // No field here is optional: each value goes through !!, so any absent entry stops the mapping
    // with a NullPointerException.
    val title = reader.readString(AsDepositTerm.allFields[0])!!
    val label = reader.readString(AsDepositTerm.allFields[1])!!
    val status = BalanceStatusReader.read(reader, AsDepositTerm.allFields[2],
        BalanceStatus.Companion)
    val subtitle = reader.readString(AsDepositTerm.allFields[3])!!
    val note = reader.readString(AsDepositTerm.allFields[4])!!
    val principalInterestAmount = reader.readObject(AsDepositTerm.allFields[5],
        PrincipalInterestAmountReader)!!

    val code = reader.readString(AsDepositTerm.allFields[6])!!
    val maturityDate = reader.readObject(AsDepositTerm.allFields[7],
        DepositTermRateReader)!!

    val detail = reader.readString(AsDepositTerm.allFields[8])!!
    val extra = reader.readString(AsDepositTerm.allFields[9])!!
    val progressValue = reader.readObject(AsDepositTerm.allFields[10],
        ProgressValueReader)!!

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
