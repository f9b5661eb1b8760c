/*
 * Assembles the full credit-card account from one response object. Each property is read from the
 * CardSummary.CardDetails.FIELDS entry at a fixed index. Scalars are read directly;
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

object CreditCardReader : (ResponseReader) -> CardSummary.CardDetails {
    override operator fun invoke(reader: ResponseReader): CardSummary.CardDetails {
        // Indices 0 to 37 must line up with the order of FIELDS. Adding or moving a field means
        // shifting every index that follows it.
        val id = reader.readString(CardSummary.CardDetails.FIELDS[0])!!
        // The cast requires FIELDS[1] to be a CustomTypeField. The custom scalar is read as a
        // String.
        val number = reader.readCustomType<String>(CardSummary.CardDetails.FIELDS[1] as ResponseField.CustomTypeField)!!
        val issuer = reader.readString(CardSummary.CardDetails.FIELDS[2])!!
        // Each nested object is read with its own reader object. minimumBalance, displayBalance,
        // outstandingBalance, statementBalance and totalAmountDue are required; the other objects
        // may be null.
        val minimumBalance = reader.readObject<CardSummary.Holder>(CardSummary.CardDetails.FIELDS[3], MinimumBalanceReader)!!
        val displayBalance = reader.readObject<CardSummary.Issuer>(CardSummary.CardDetails.FIELDS[4], CreditCardAccountFieldsDisplayBalanceReader)!!
        val outstandingBalance = reader.readObject<CardSummary.Sponsor>(CardSummary.CardDetails.FIELDS[5], OutstandingBalanceReader)!!
        val owner = reader.readString(CardSummary.CardDetails.FIELDS[6])!!
        val displayName = reader.readString(CardSummary.CardDetails.FIELDS[7])!!
        // status goes through EnumAdapter with the BalanceStatus companion rather than a plain
        // readString, and it carries no !! here.
        val status = EnumAdapter.read(reader, CardSummary.CardDetails.FIELDS[8], BalanceStatus.Companion)
        // The alerts list is required, and the map with it!! also requires every element, so a
        // single null alert throws. For example, ["a", null] fails at the second element.
        val alerts = reader.readList<String>(CardSummary.CardDetails.FIELDS[9], AlertReader)!!.map { it!! }
        // Unlike alerts, a null list stays null and null elements are kept. This matches the
        // nullable element type that DisplayBalanceTitleArgsWriter accepts.
        val displayBalanceTitleArgs = reader.readList<CardSummary.Bank>(CardSummary.CardDetails.FIELDS[10], DisplayBalanceTitleArgsItemReader)
        val additionalInfo = reader.readObject<CardSummary.AdditionalInfo>(CardSummary.CardDetails.FIELDS[11], AdditionalInfoReader)
        val quickLink = reader.readObject<CardSummary.QuickLink>(CardSummary.CardDetails.FIELDS[12], CreditCardAccountFieldsQuickLinkReader)
        val quickLinks = reader.readList<CardSummary.RelatedLink>(CardSummary.CardDetails.FIELDS[13], RelatedLinksItemReader)
        val description = reader.readString(CardSummary.CardDetails.FIELDS[14])
        val reference = reader.readString(CardSummary.CardDetails.FIELDS[15])!!
        val nickname = reader.readString(CardSummary.CardDetails.FIELDS[16])
        val sortKey = reader.readString(CardSummary.CardDetails.FIELDS[17])!!
        // roles follows the same rule as alerts: the list and each converted role must be
        // non-null.
        val roles = reader.readList<ProductEligibleRoles>(CardSummary.CardDetails.FIELDS[18], RolesItemReader)!!.map { it!! }
        val token = reader.readString(CardSummary.CardDetails.FIELDS[19])
        val shortCode = reader.readString(CardSummary.CardDetails.FIELDS[20])
        val typeName = reader.readString(CardSummary.CardDetails.FIELDS[21])!!
        val productToken = reader.readString(CardSummary.CardDetails.FIELDS[22])!!
        val orgProductToken = reader.readString(CardSummary.CardDetails.FIELDS[23])
        // expiryDate may be null. When it is present, ExpiryDateReader still requires its
        // __typename and token.
        val expiryDate = reader.readObject<CardSummary.Amount>(CardSummary.CardDetails.FIELDS[24], ExpiryDateReader)
        val brand = reader.readString(CardSummary.CardDetails.FIELDS[25])!!
        // The raw cardType string is required, then converted with CardType.safeValueOf.
        val cardType = CardType.safeValueOf(reader.readString(CardSummary.CardDetails.FIELDS[26])!!)
        val paymentDueDate = reader.readObject<CardSummary.Address>(CardSummary.CardDetails.FIELDS[27], PaymentDueDateReader)
        val statementBalance = reader.readObject<CardSummary.Provider>(CardSummary.CardDetails.FIELDS[28], StatementBalanceReader)!!
        val totalAmountDue = reader.readObject<CardSummary.Contact>(CardSummary.CardDetails.FIELDS[29], TotalAmountDueReader)!!
        val availableLimit = reader.readObject<CardSummary.Owner>(CardSummary.CardDetails.FIELDS[30], AvailableLimitReader)
        // The readBoolean result is nullable here, so a missing externalCard stays null.
        val externalCard = reader.readBoolean(CardSummary.CardDetails.FIELDS[31])
        val marketingReference = reader.readString(CardSummary.CardDetails.FIELDS[32])
        val faceImageToken = reader.readString(CardSummary.CardDetails.FIELDS[33])
        val statementHidden = reader.readString(CardSummary.CardDetails.FIELDS[34])
        val type = reader.readString(CardSummary.CardDetails.FIELDS[35])
        // This is an optional list with required elements. The ?.map keeps a null list as null,
        // but a null element throws. For example, null gives null, while [x, null] fails.
        val detailsPrimaryQuickLinks = reader.readList<CardSummary.Feature>(CardSummary.CardDetails.FIELDS[36], PrimaryQuickLinksItemReader)?.map { it!! }
        // Null elements are kept, since SecondaryQuickLinksWriter accepts nullable entries.
        val detailsSecondaryQuickLinks = reader.readList<CardSummary.Category>(CardSummary.CardDetails.FIELDS[37], SecondaryQuickLinksItemReader)
        // Named arguments pass every local unchanged; nothing is defaulted or transformed at this
        // step.
        return CardSummary.CardDetails(
          typename = id,
          id = number,
          number = issuer,
          issuer = minimumBalance,
          bank = displayBalance,
          owner = outstandingBalance,
          displayName = owner,
          lastFourDigits = displayName,
          status = status,
          tags = alerts,
          features = displayBalanceTitleArgs,
          category = additionalInfo,
          quickLink = quickLink,
          relatedLinks = quickLinks,
          note = description,
          title = reference,
          subtitle = nickname,
          cardType = sortKey,
          eligibleRoles = roles,
          imageUrl = token,
          thumbnailUrl = shortCode,
          colour = typeName,
          expiry = productToken,
          description = orgProductToken,
          amount = expiryDate,
          createdAt = brand,
          kind = cardType,
          address = paymentDueDate,
          provider = statementBalance,
          contact = totalAmountDue,
          owner2 = availableLimit,
          isActive = externalCard,
          startDate = marketingReference,
          endDate = faceImageToken,
          code = statementHidden,
          label = type,
          offers = detailsPrimaryQuickLinks,
          promotions = detailsSecondaryQuickLinks
        )
    }
}
