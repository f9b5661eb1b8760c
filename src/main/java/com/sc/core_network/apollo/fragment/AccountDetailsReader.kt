/*
 * Decodes one AccountDetails object by reading its forty fields in index order from
 * AccountDetails.FIELDS. Nested objects and lists are handed to the AsCasa reader objects, and the
 * results are passed positionally to the AccountDetails constructor. Fields read with !! are
 * required: a null value throws NullPointerException and the whole object fails, while the other
 * fields stay null. FIELDS, the read order here and the constructor's parameter order must change
 * together.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.EnumAdapter
import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.OverdraftType
import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseReader

object AccountDetailsReader : Function1<ResponseReader, AccountFragment2.Account> {
  override fun invoke(reader: ResponseReader): AccountFragment2.Account {
    // Each index below picks a descriptor by position, so inserting an entry into FIELDS shifts
    // every later index here.
    val _fields = AccountFragment2.Account.RESPONSE_FIELDS

    val __typename = reader.readString(_fields[0])!!

    // The id is read as a custom scalar, so this entry must be a ResponseField.CustomTypeField;
    // any other kind throws ClassCastException at the cast.
    val id = reader.readCustomType<String>(_fields[1] as ResponseField.CustomTypeField)!!

    val displayName = reader.readString(_fields[2])!!

    val accountNumber = reader.readString(_fields[3])!!

    val summary = reader.readObject<AccountFragment2.OwnerInfo>(_fields[4], DisplayBalanceReader)!!

    val owner = reader.readObject<AccountFragment2.Customer>(_fields[5], DisplayBalanceInSourceCurrencyReader)!!

    val primaryLink = reader.readObject<AccountFragment2.Balance>(_fields[6],
        AvailableBalanceWithLimitReader)!!

    val secondaryLink = reader.readObject<AccountFragment2.Product>(_fields[7], AvailableBalanceWithoutLimitReader)!!

    // The raw string is required before conversion, so a null overdraft type throws here and never
    // reaches safeValueOf.
    val overdraftType = OverdraftType.safeValueOf(reader.readString(_fields[8])!!)

    val customer = reader.readString(_fields[9])!!

    val balance = reader.readString(_fields[10])!!

    val displayBalanceTitleArgs = reader.readList(_fields[11], DisplayBalanceTitleArgsReader)

    val additionalInfoWrapper = reader.readObject<AccountFragment2.AdditionalInfo>(_fields[12], AsCasaAdditionalInfoReader)

    val label = reader.readString(_fields[13])

    val quickLink = reader.readObject<AccountFragment2.QuickLink>(_fields[14], AccountFragment2QuickLinkReader)

    val statusString = reader.readString(_fields[15])

    // Status goes through EnumAdapter with BalanceStatus.Companion instead of a plain string read,
    // and its result is passed on without a null check.
    val status = EnumAdapter.read(reader, _fields[16], BalanceStatus.Companion)

    // Both the list and every element must be present: a null list, or a list such as ["a", null],
    // throws NullPointerException.
    val alerts = reader.readList<String>(_fields[17], AlertReader)!!.map { it!! }

    val name = reader.readString(_fields[18])!!

    val roles = reader.readList<ProductEligibleRoles>(_fields[19], ProductEligibleRolesReader)!!.map { it!! }

    val productCode = reader.readString(_fields[20])!!

    val currency = reader.readString(_fields[21])!!

    val currencyCode = reader.readString(_fields[22])!!

    val branchCode = reader.readString(_fields[23])!!

    val isJoint = GraphqlBooleanReader.readBoolean(reader, _fields[24])

    val isMain = reader.readBoolean(_fields[25])

    val isHidden = GraphqlBooleanReader.readBoolean(reader, _fields[26])

    val multiCurrencyBalances = reader.readList<AccountFragment2.Transaction>(_fields[27],
        MultiCurrencyBalanceListReader)

    val isClosed = GraphqlBooleanReader.readBoolean(reader, _fields[28])

    val isFrozen = GraphqlBooleanReader.readBoolean(reader, _fields[29])

    // The safe call keeps an absent list as null, but once a list exists, every card in it must be
    // non-null.
    val linkedDebitCards = reader.readList<AccountFragment2.Card>(_fields[30], LinkedDebitCardListReader)?.map { it!! }

    val currencyAccountBalances = reader.readList<AccountFragment2.Eligibility>(_fields[31],
        CurrencyAccountBalancesReader)

    val overdraftLimit = reader.readString(_fields[32])

    val availableBalanceText = reader.readString(_fields[33])

    val sortCode = reader.readString(_fields[34])

    val productType = reader.readString(_fields[35])

    val productGroup = reader.readString(_fields[36])

    val localCurrentBalance = reader.readObject<AccountFragment2.Statement>(_fields[37],
        LocalCurrentBalanceReader)

    val primaryQuickLinks = reader.readList<AccountFragment2.History>(_fields[38], PrimaryQuickLinksReader)?.map { it!! }

    // Unlike primaryQuickLinks, the items here are not checked for null.
    val secondaryQuickLinks = reader.readList(_fields[39],
        SecondaryQuickLinksReader)

    // Arguments are positional and must follow the constructor's parameter order; adjacent values
    // of the same type, such as currency and currencyCode, would still compile if swapped.
    return AccountFragment2.Account(
      __typename,
      id,
      displayName,
      accountNumber,
      summary,
      owner,
      primaryLink,
      secondaryLink,
      overdraftType,
      customer,
      balance,
      displayBalanceTitleArgs,
      additionalInfoWrapper,
      label,
      quickLink,
      statusString,
      status,
      alerts,
      name,
      roles,
      productCode,
      currency,
      currencyCode,
      branchCode,
      isJoint,
      isMain,
      isHidden,
      multiCurrencyBalances,
      isClosed,
      isFrozen,
      linkedDebitCards,
      currencyAccountBalances,
      overdraftLimit,
      availableBalanceText,
      sortCode,
      productType,
      productGroup,
      localCurrentBalance,
      primaryQuickLinks,
      secondaryQuickLinks
    )
  }
}
