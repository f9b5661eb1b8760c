/*
 * Reads an AsInvestment by pulling its seventeen values from the reader in the order of
 * AsInvestment.fields and passing them to the constructor. Nested objects are handed to
 * InvestmentAccountFieldsDisplayBalanceReader, ProductPercentageReader, InvestmentAccountFieldsLastUpdateDateReader and
 * InvestmentAccountFieldsUnrealizedGainOrLossReader, and lists to AlertItemReader and ProductEligibleRolesReader, each
 * reading its own sub-tree.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.EnumAdapter
import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import com.apollographql.apollo.api.internal.ResponseReader

object AsInvestmentReader : Function1<ResponseReader, AccountFragment.Account2> {
  override fun invoke(reader: ResponseReader): AccountFragment.Account2 {
    // Each index into r must match the order of AsInvestment.fields; reordering that array without
    // these reads pairs values with the wrong fields.
    val r = AccountFragment.Account2.fields

    val typename = reader.readString(r[0])!!
    // The id is a custom scalar, so it needs the CustomTypeField cast and is read as String.
    val id = reader.readCustomType<String>(r[1] as ResponseField.CustomTypeField)!!
    val name = reader.readString(r[2])!!
    val displayBalance = reader.readObject(r[3]) { reader ->
          InvestmentAccountFieldsDisplayBalanceReader(reader)
      }!!

    val purchased = reader.readString(r[4])!!
    val currentPrice = reader.readString(r[5])!!
    val status = EnumAdapter.read(reader, r[6], BalanceStatus.Companion)

    val alerts = reader.readList(r[7]) { reader ->
          AlertItemReader(reader)
      }!!.map { it!! }

    val `symbol` = reader.readString(r[8])!!
    val eligibleRoles = reader.readList(r[9]) { reader ->
          ProductEligibleRolesReader(reader)
      }!!.map { it!! }

    // Values read without !! may be absent and stay null; priceFactor is the one required value
    // among them.
    val sharePurchased = reader.readString(r[10])
    val currentMarketPrice = reader.readString(r[11])
    val productPercentage = reader.readObject(r[12]) { reader ->
          ProductPercentageReader(reader)
      }

    val adjustingEventFactor = reader.readString(r[13])
    val priceFactor = reader.readString(r[14])!!
    val lastUpdateDate = reader.readObject(r[15]) { reader ->
          InvestmentAccountFieldsLastUpdateDateReader(reader)
      }

    val unrealizedGainOrLoss = reader.readObject(r[16]) { reader ->
          InvestmentAccountFieldsUnrealizedGainOrLossReader(reader)
      }

    return AccountFragment.Account2(
typename, id, name, displayBalance, purchased, currentPrice, status, alerts, `symbol`,
eligibleRoles, sharePurchased, currentMarketPrice, productPercentage, adjustingEventFactor,
priceFactor, lastUpdateDate, unrealizedGainOrLoss
)
  }
}
