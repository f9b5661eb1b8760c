/*
 * Parses one ProductItem from a response object: a type name, two nested link wrappers, an
 * overdraft type, two booleans, two optional icon strings and a list of eligible roles. The
 * SecondaryLinkWrapperReader and QuaternaryLinkWrapperReader build the
 * nested links, ProductEligibleRolesReader reads each role, and CurrencyAccountBalancesReader
 * calls this object once per list element. Each value comes from a fixed FIELDS index, so the
 * indices must stay aligned with ProductItem's declared fields.
 */
package com.sc.core_network.apollo.fragment

import app.network.marshal.GraphqlBooleanReader
import com.sc.core_network.apollo.type.OverdraftType
import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseReader

internal object CurrencyAccountBalanceReader : Function1<ResponseReader,
    AccountFragment2.Eligibility> {
  override fun invoke(reader: ResponseReader): AccountFragment2.Eligibility {
    val __typename = reader.readString(AccountFragment2.Eligibility.RESPONSE_FIELDS[0])!!
    val secondaryLink = reader.readObject<AccountFragment2.Product1>(AccountFragment2.Eligibility.RESPONSE_FIELDS[1])
    {
      SecondaryLinkWrapperReader.invoke(it) }!!
    val quaternaryLink = reader.readObject<AccountFragment2.Owner1>(AccountFragment2.Eligibility.RESPONSE_FIELDS[2])
    {
      QuaternaryLinkWrapperReader.invoke(it) }!!
    // The overdraft type is read as raw text and must be non-null. It is converted with
    // OverdraftType.safeValueOf only when the item is constructed.
    val overdraftType = reader.readString(AccountFragment2.Eligibility.RESPONSE_FIELDS[3])!!
    return AccountFragment2.Eligibility(
        __typename = __typename,
        product = secondaryLink,
        owner = quaternaryLink,
        overdraftType = OverdraftType.safeValueOf(overdraftType),
        enabled = GraphqlBooleanReader.readBoolean(reader, AccountFragment2.Eligibility.RESPONSE_FIELDS[4]),
        visible = GraphqlBooleanReader.readBoolean(reader, AccountFragment2.Eligibility.RESPONSE_FIELDS[5]),
        label = reader.readString(AccountFragment2.Eligibility.RESPONSE_FIELDS[6]),
        code = reader.readString(AccountFragment2.Eligibility.RESPONSE_FIELDS[7]),
        roles = reader.readList<ProductEligibleRoles>(AccountFragment2.Eligibility.RESPONSE_FIELDS[8])
        {
          // The role list and every element in it must be non-null, because the trailing map
          // throws on the first null item.
          ProductEligibleRolesReader.invoke(it) }!!.map { it!! }
    )
  }
}
