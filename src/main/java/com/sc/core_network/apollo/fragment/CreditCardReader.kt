/*
 * Assembles the full credit-card account from one response object. Each property is read from the
 * CreditCardAccountFields.AsCreditCard.FIELDS entry at a fixed index. Scalars are read directly;
 * nested objects and lists go through the small reader objects in this package, which in turn hand
 * fragment data to the *Fields readers. Fields read with !! are required and throw if the response
 * holds null. The rest stay nullable and are passed straight to the constructor.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.EnumAdapter
import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CardType
import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseReader

object CreditCardReader : (ResponseReader) -> CreditCardAccountFields.AsCreditCard {
    override operator fun invoke(reader: ResponseReader): CreditCardAccountFields.AsCreditCard {
        // Indices 0 to 37 must line up with the order of FIELDS. Adding or moving a field means
        // shifting every index that follows it.
        val id = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[0])!!
        // The cast requires FIELDS[1] to be a CustomTypeField. The custom scalar is read as a
        // String.
        val number = reader.readCustomType<String>(CreditCardAccountFields.AsCreditCard.FIELDS[1] as ResponseField.CustomTypeField)!!
        val issuer = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[2])!!
        // Each nested object is read with its own reader object. minimumBalance, displayBalance,
        // outstandingBalance, statementBalance and totalAmountDue are required; the other objects
        // may be null.
        val minimumBalance = reader.readObject<CreditCardAccountFields.MinimumBalance>(CreditCardAccountFields.AsCreditCard.FIELDS[3], MinimumBalanceReader)!!
        val displayBalance = reader.readObject<CreditCardAccountFields.DisplayBalance>(CreditCardAccountFields.AsCreditCard.FIELDS[4], CreditCardAccountFieldsDisplayBalanceReader)!!
        val outstandingBalance = reader.readObject<CreditCardAccountFields.OutstandingBalance>(CreditCardAccountFields.AsCreditCard.FIELDS[5], OutstandingBalanceReader)!!
        val owner = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[6])!!
        val displayName = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[7])!!
        // status goes through EnumAdapter with the BalanceStatus companion rather than a plain
        // readString, and it carries no !! here.
        val status = EnumAdapter.read(reader, CreditCardAccountFields.AsCreditCard.FIELDS[8], BalanceStatus.Companion)
        // The alerts list is required, and the map with it!! also requires every element, so a
        // single null alert throws. For example, ["a", null] fails at the second element.
        val alerts = reader.readList<String>(CreditCardAccountFields.AsCreditCard.FIELDS[9], AlertReader)!!.map { it!! }
        // Unlike alerts, a null list stays null and null elements are kept. This matches the
        // nullable element type that DisplayBalanceTitleArgsWriter accepts.
        val displayBalanceTitleArgs = reader.readList<CreditCardAccountFields.DisplayBalanceTitleArg>(CreditCardAccountFields.AsCreditCard.FIELDS[10], DisplayBalanceTitleArgsItemReader)
        val additionalInfo = reader.readObject<CreditCardAccountFields.AdditionalInfo>(CreditCardAccountFields.AsCreditCard.FIELDS[11], AdditionalInfoReader)
        val quickLink = reader.readObject<CreditCardAccountFields.QuickLink>(CreditCardAccountFields.AsCreditCard.FIELDS[12], CreditCardAccountFieldsQuickLinkReader)
        val quickLinks = reader.readList<CreditCardAccountFields.QuickLink1>(CreditCardAccountFields.AsCreditCard.FIELDS[13], RelatedLinksItemReader)
        val description = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[14])
        val reference = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[15])!!
        val nickname = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[16])
        val sortKey = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[17])!!
        // roles follows the same rule as alerts: the list and each converted role must be
        // non-null.
        val roles = reader.readList<ProductEligibleRoles>(CreditCardAccountFields.AsCreditCard.FIELDS[18], RolesItemReader)!!.map { it!! }
        val token = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[19])
        val shortCode = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[20])
        val typeName = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[21])!!
        val productToken = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[22])!!
        val orgProductToken = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[23])
        // expiryDate may be null. When it is present, ExpiryDateReader still requires its
        // __typename and token.
        val expiryDate = reader.readObject<CreditCardAccountFields.ExpiryDate>(CreditCardAccountFields.AsCreditCard.FIELDS[24], ExpiryDateReader)
        val brand = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[25])!!
        // The raw cardType string is required, then converted with CardType.safeValueOf.
        val cardType = CardType.safeValueOf(reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[26])!!)
        val paymentDueDate = reader.readObject<CreditCardAccountFields.PaymentDueDate>(CreditCardAccountFields.AsCreditCard.FIELDS[27], PaymentDueDateReader)
        val statementBalance = reader.readObject<CreditCardAccountFields.StatementBalance>(CreditCardAccountFields.AsCreditCard.FIELDS[28], StatementBalanceReader)!!
        val totalAmountDue = reader.readObject<CreditCardAccountFields.TotalAmountDue>(CreditCardAccountFields.AsCreditCard.FIELDS[29], TotalAmountDueReader)!!
        val availableLimit = reader.readObject<CreditCardAccountFields.AvailableLimit>(CreditCardAccountFields.AsCreditCard.FIELDS[30], AvailableLimitReader)
        // The readBoolean result is nullable here, so a missing externalCard stays null.
        val externalCard = reader.readBoolean(CreditCardAccountFields.AsCreditCard.FIELDS[31])
        val marketingReference = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[32])
        val faceImageToken = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[33])
        val statementHidden = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[34])
        val type = reader.readString(CreditCardAccountFields.AsCreditCard.FIELDS[35])
        // This is an optional list with required elements. The ?.map keeps a null list as null,
        // but a null element throws. For example, null gives null, while [x, null] fails.
        val detailsPrimaryQuickLinks = reader.readList<CreditCardAccountFields.DetailsPrimaryQuickLink>(CreditCardAccountFields.AsCreditCard.FIELDS[36], PrimaryQuickLinksItemReader)?.map { it!! }
        // Null elements are kept, since SecondaryQuickLinksWriter accepts nullable entries.
        val detailsSecondaryQuickLinks = reader.readList<CreditCardAccountFields.DetailsSecondaryQuickLink>(CreditCardAccountFields.AsCreditCard.FIELDS[37], SecondaryQuickLinksItemReader)
        // Named arguments pass every local unchanged; nothing is defaulted or transformed at this
        // step.
        return CreditCardAccountFields.AsCreditCard(
          id = id,
          number = number,
          issuer = issuer,
          minimumBalance = minimumBalance,
          displayBalance = displayBalance,
          outstandingBalance = outstandingBalance,
          owner = owner,
          displayName = displayName,
          status = status,
          alerts = alerts,
          displayBalanceTitleArgs = displayBalanceTitleArgs,
          additionalInfo = additionalInfo,
          quickLink = quickLink,
          quickLinks = quickLinks,
          description = description,
          reference = reference,
          nickname = nickname,
          sortKey = sortKey,
          roles = roles,
          token = token,
          shortCode = shortCode,
          typeName = typeName,
          productToken = productToken,
          orgProductToken = orgProductToken,
          expiryDate = expiryDate,
          brand = brand,
          cardType = cardType,
          paymentDueDate = paymentDueDate,
          statementBalance = statementBalance,
          totalAmountDue = totalAmountDue,
          availableLimit = availableLimit,
          externalCard = externalCard,
          marketingReference = marketingReference,
          faceImageToken = faceImageToken,
          statementHidden = statementHidden,
          type = type,
          detailsPrimaryQuickLinks = detailsPrimaryQuickLinks,
          detailsSecondaryQuickLinks = detailsSecondaryQuickLinks
        )
    }
}
