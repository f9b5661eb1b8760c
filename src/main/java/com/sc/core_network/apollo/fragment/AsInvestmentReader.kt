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
    // Each index into responseFields must match the order of AsInvestment.fields; reordering that
    // array without these reads pairs values with the wrong fields.
    val responseFields = AccountFragment.Account2.fields

    val typename = reader.readString(responseFields[0])!!
    // The id is a custom scalar, so it needs the CustomTypeField cast and is read as String.
    val id = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
    val name = reader.readString(responseFields[2])!!
    val displayBalance = reader.readObject(responseFields[3]) { reader ->
          InvestmentAccountFieldsDisplayBalanceReader(reader)
      }!!

    val purchased = reader.readString(responseFields[4])!!
    val currentPrice = reader.readString(responseFields[5])!!
    val status = EnumAdapter.read(reader, responseFields[6], BalanceStatus.Companion)

    val alerts = reader.readList(responseFields[7]) { reader ->
          AlertItemReader(reader)
      }!!.map { it!! }

    val `symbol` = reader.readString(responseFields[8])!!
    val eligibleRoles = reader.readList(responseFields[9]) { reader ->
          ProductEligibleRolesReader(reader)
      }!!.map { it!! }

    // Values read without !! may be absent and stay null; priceFactor is the one required value
    // among them.
    val sharePurchased = reader.readString(responseFields[10])
    val currentMarketPrice = reader.readString(responseFields[11])
    val productPercentage = reader.readObject(responseFields[12]) { reader ->
          ProductPercentageReader(reader)
      }

    val adjustingEventFactor = reader.readString(responseFields[13])
    val priceFactor = reader.readString(responseFields[14])!!
    val lastUpdateDate = reader.readObject(responseFields[15]) { reader ->
          InvestmentAccountFieldsLastUpdateDateReader(reader)
      }

    val unrealizedGainOrLoss = reader.readObject(responseFields[16]) { reader ->
          InvestmentAccountFieldsUnrealizedGainOrLossReader(reader)
      }

    return AccountFragment.Account2(
typename, id, name, displayBalance, purchased, currentPrice, status, alerts, `symbol`,
eligibleRoles, sharePurchased, currentMarketPrice, productPercentage, adjustingEventFactor,
priceFactor, lastUpdateDate, unrealizedGainOrLoss
)
  }
}
