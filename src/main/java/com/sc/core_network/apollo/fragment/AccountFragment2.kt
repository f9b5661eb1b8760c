/*
 * Models one response shape as immutable data classes: AccountFragment2 carries a type name and an
 * optional Account, Account holds scalar, enum, list and nested-object values, and each nested
 * class either adds its own type name around one inner holder or, innermost, carries a single
 * value of a fragment type such as Amount or ErrorFields. Every class pairs its properties with a
 * companion RESPONSE_FIELDS array of Apollo ResponseField descriptors, built once when the
 * companion initializes, whose names come from StringLookup keys. Every toString is replaced by a
 * concatenation that alternates StringLookup text with property values, so nested objects and
 * lists print through their own toString.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.OverdraftType
import com.sc.core_network.apollo.type.ProductEligibleRoles
import crypto.StringLookup

/**
 * Root of the shape: account is nullable, so an instance exists even when no account is present,
 * while __typename is always required. Data-class equals, hashCode, copy and componentN still come
 * from these two constructor properties; only toString is replaced.
 */
data class AccountFragment2(
  val __typename: String,
  val account: Account?
) {
  /**
   * Puts the type name and the account between three lookup texts; a null account prints as the
   * text null, because String plus a null value appends that word.
   */
  override fun toString(): String =
    StringLookup.lookup(13842) + __typename + StringLookup.lookup(13843) + account + StringLookup.lookup(13844)

  companion object {
    // @JvmField turns the companion property into a static field on AccountFragment2 itself, so
    // Java code reads AccountFragment2.RESPONSE_FIELDS directly instead of through a getter.
    @JvmField
    val RESPONSE_FIELDS: Array<ResponseField> = run {
      // The one lookup result serves as both name arguments of the type-name entry, so those two
      // names can never differ.
      val typename = StringLookup.lookup(13840)
      // The type-name entry comes first, ahead of the fragment entry, matching the leading
      // position it has in every nested class below.
      arrayOf(
        ResponseField.forString(typename, typename, null, false, null),
        // Fragment field restricted to the listed type names
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.lookup(13841)))))
      )
    }
  }

  /**
   * Forty properties. The non-null ones, including the ids and codes, the active, frozen, joint
   * and closed flags and the ownerInfo, customer, balance and product objects, must always be set.
   * primary, the descriptive strings, nickname, iconUrl, colorHex, logoUrl, notes, statement and
   * every optional list may be null. Elements are nullable in all lists, even the required roles
   * and eligibleRoles, so a consumer must handle null items inside a present list.
   */
  data class Account(
    val __typename: String,
    val accountId: String,
    val displayName: String,
    val accountNumber: String,
    val ownerInfo: OwnerInfo,
    val customer: Customer,
    val balance: Balance,
    val product: Product,
    val overdraftType: OverdraftType,
    val currency: String,
    val iban: String,
    val linkedAccounts: List<LinkedAccount?>?,
    val additionalInfo: AdditionalInfo?,
    val description: String?,
    val quickLink: QuickLink?,
    val subtitle: String?,
    val balanceStatus: BalanceStatus,
    val roles: List<String?>,
    val label: String,
    val eligibleRoles: List<ProductEligibleRoles?>,
    val branchCode: String,
    val bankCode: String,
    val productCode: String,
    val accountTypeCode: String,
    val active: Boolean,
    val primary: Boolean?,
    val frozen: Boolean,
    val cards: List<Transaction?>?,
    val joint: Boolean,
    val closed: Boolean,
    val transactions: List<Card?>?,
    val eligibilities: List<Eligibility?>?,
    val nickname: String?,
    val iconUrl: String?,
    val colorHex: String?,
    val logoUrl: String?,
    val notes: String?,
    val statement: Statement?,
    val history: List<History?>?,
    val recentActivity: List<RecentActivity?>?
  ) {
    /**
     * Prints every property in declaration order, each preceded by its own lookup text from 7707
     * up to 7746 and closed by 7747, so forty-one texts frame forty values; nested objects and
     * lists appear through their own toString, and nulls appear as null.
     */
    override fun toString(): String =
      StringLookup.lookup(7707) + __typename + StringLookup.lookup(7708) + accountId +
        StringLookup.lookup(7709) + displayName + StringLookup.lookup(7710) + accountNumber +
        StringLookup.lookup(7711) + ownerInfo + StringLookup.lookup(7712) + customer +
        StringLookup.lookup(7713) + balance + StringLookup.lookup(7714) + product +
        StringLookup.lookup(7715) + overdraftType + StringLookup.lookup(7716) + currency +
        StringLookup.lookup(7717) + iban + StringLookup.lookup(7718) + linkedAccounts +
        StringLookup.lookup(7719) + additionalInfo + StringLookup.lookup(7720) + description +
        StringLookup.lookup(7721) + quickLink + StringLookup.lookup(7722) + subtitle +
        StringLookup.lookup(7723) + balanceStatus + StringLookup.lookup(7724) + roles +
        StringLookup.lookup(7725) + label + StringLookup.lookup(7726) + eligibleRoles +
        StringLookup.lookup(7727) + branchCode + StringLookup.lookup(7728) + bankCode +
        StringLookup.lookup(7729) + productCode + StringLookup.lookup(7730) + accountTypeCode +
        StringLookup.lookup(7731) + active + StringLookup.lookup(7732) + primary +
        StringLookup.lookup(7733) + frozen + StringLookup.lookup(7734) + cards +
        StringLookup.lookup(7735) + joint + StringLookup.lookup(7736) + closed +
        StringLookup.lookup(7737) + transactions + StringLookup.lookup(7738) + eligibilities +
        StringLookup.lookup(7739) + nickname + StringLookup.lookup(7740) + iconUrl +
        StringLookup.lookup(7741) + colorHex + StringLookup.lookup(7742) + logoUrl +
        StringLookup.lookup(7743) + notes + StringLookup.lookup(7744) + statement +
        StringLookup.lookup(7745) + history + StringLookup.lookup(7746) + recentActivity +
        StringLookup.lookup(7747)

    /**
     * The run block executes once, when the companion initializes; after that, every read of
     * RESPONSE_FIELDS returns the same array instance.
     */
    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        // Locals 7645 through 7664 each feed both name arguments of one entry and cover the first
        // twenty properties; for the remaining twenty entries the code calls StringLookup twice
        // per entry with consecutive keys, for example 7665 and 7666, so those two names come from
        // separate lookups.
        val typename = StringLookup.lookup(7645)
        val accountId = StringLookup.lookup(7646)
        val displayName = StringLookup.lookup(7647)
        val accountNumber = StringLookup.lookup(7648)
        val ownerInfo = StringLookup.lookup(7649)
        val customer = StringLookup.lookup(7650)
        val balance = StringLookup.lookup(7651)
        val product = StringLookup.lookup(7652)
        val overdraftType = StringLookup.lookup(7653)
        val currency = StringLookup.lookup(7654)
        val iban = StringLookup.lookup(7655)
        val linkedAccounts = StringLookup.lookup(7656)
        val additionalInfo = StringLookup.lookup(7657)
        val description = StringLookup.lookup(7658)
        val quickLink = StringLookup.lookup(7659)
        val subtitle = StringLookup.lookup(7660)
        val balanceStatus = StringLookup.lookup(7661)
        val roles = StringLookup.lookup(7662)
        val label = StringLookup.lookup(7663)
        val eligibleRoles = StringLookup.lookup(7664)
        // Entries follow the constructor order one for one: the type name first, then the id, the
        // only entry that passes CustomType.ID. The last boolean of each entry is true exactly
        // where the matching property is nullable, for example false for roles and true for
        // linkedAccounts, so adding or reordering a property means changing both places together.
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forCustomType(accountId, accountId, null, false, CustomType.ID, null),
          ResponseField.forString(displayName, displayName, null, false, null),
          ResponseField.forString(accountNumber, accountNumber, null, false, null),
          ResponseField.forObject(ownerInfo, ownerInfo, null, false, null),
          ResponseField.forObject(customer, customer, null, false, null),
          ResponseField.forObject(balance, balance, null, false, null),
          ResponseField.forObject(product, product, null, false, null),
          ResponseField.forEnum(overdraftType, overdraftType, null, false, null),
          ResponseField.forString(currency, currency, null, false, null),
          ResponseField.forString(iban, iban, null, false, null),
          ResponseField.forList(linkedAccounts, linkedAccounts, null, true, null),
          ResponseField.forObject(additionalInfo, additionalInfo, null, true, null),
          ResponseField.forString(description, description, null, true, null),
          ResponseField.forObject(quickLink, quickLink, null, true, null),
          ResponseField.forString(subtitle, subtitle, null, true, null),
          ResponseField.forEnum(balanceStatus, balanceStatus, null, false, null),
          ResponseField.forList(roles, roles, null, false, null),
          ResponseField.forString(label, label, null, false, null),
          ResponseField.forList(eligibleRoles, eligibleRoles, null, false, null),
          ResponseField.forString(StringLookup.lookup(7665), StringLookup.lookup(7666), null, false, null),
          ResponseField.forString(StringLookup.lookup(7667), StringLookup.lookup(7668), null, false, null),
          ResponseField.forString(StringLookup.lookup(7669), StringLookup.lookup(7670), null, false, null),
          ResponseField.forString(StringLookup.lookup(7671), StringLookup.lookup(7672), null, false, null),
          ResponseField.forBoolean(StringLookup.lookup(7673), StringLookup.lookup(7674), null, false, null),
          ResponseField.forBoolean(StringLookup.lookup(7675), StringLookup.lookup(7676), null, true, null),
          ResponseField.forBoolean(StringLookup.lookup(7677), StringLookup.lookup(7678), null, false, null),
          ResponseField.forList(StringLookup.lookup(7679), StringLookup.lookup(7680), null, true, null),
          ResponseField.forBoolean(StringLookup.lookup(7681), StringLookup.lookup(7682), null, false, null),
          ResponseField.forBoolean(StringLookup.lookup(7683), StringLookup.lookup(7684), null, false, null),
          ResponseField.forList(StringLookup.lookup(7685), StringLookup.lookup(7686), null, true, null),
          ResponseField.forList(StringLookup.lookup(7687), StringLookup.lookup(7688), null, true, null),
          ResponseField.forString(StringLookup.lookup(7689), StringLookup.lookup(7690), null, true, null),
          ResponseField.forString(StringLookup.lookup(7691), StringLookup.lookup(7692), null, true, null),
          ResponseField.forString(StringLookup.lookup(7693), StringLookup.lookup(7694), null, true, null),
          ResponseField.forString(StringLookup.lookup(7695), StringLookup.lookup(7696), null, true, null),
          ResponseField.forString(StringLookup.lookup(7697), StringLookup.lookup(7698), null, true, null),
          ResponseField.forObject(StringLookup.lookup(7699), StringLookup.lookup(7700), null, true, null),
          ResponseField.forList(StringLookup.lookup(7701), StringLookup.lookup(7702), null, true, null),
          ResponseField.forList(StringLookup.lookup(7703), StringLookup.lookup(7704), null, true, null)
        )
      }
    }
  }

  /**
   * Required wrapper behind Account.ownerInfo, pairing a type name with a Summary whose only
   * property is an Amount.
   */
  data class OwnerInfo(
    val __typename: String,
    val summary: Summary
  ) {
    /**
     * The summary prints through Summary.toString, which in turn prints the Amount between its own
     * two lookup texts.
     */
    override fun toString(): String =
      StringLookup.lookup(7509) + __typename + StringLookup.lookup(7510) + summary + StringLookup.lookup(7511)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7508)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Innermost holder with no type name of its own, so its toString prints just two lookup texts
     * around the Amount.
     */
    data class Summary(
      val summaryLink: Amount
    ) {
      override fun toString(): String =
        StringLookup.lookup(26774) + summaryLink + StringLookup.lookup(26775)

      companion object {
        // Built with the public ResponseField constructor: type FRAGMENT, response name and field
        // name from keys 26772 and 26773, no arguments, optional set to false to match the
        // non-null summaryLink, and no conditions.
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(26772), StringLookup.lookup(26773), emptyList())
        )
      }
    }
  }

  /**
   * Required wrapper behind Account.customer; its Owner holder carries an Amount, as do
   * OwnerInfo.Summary and Balance.PrimaryLink, so equality on all three depends on Amount's own
   * equals.
   */
  data class Customer(
    val __typename: String,
    val owner: Owner
  ) {
    override fun toString(): String =
      StringLookup.lookup(7494) + __typename + StringLookup.lookup(7495) + owner + StringLookup.lookup(7496)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7493)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Separate from Owner1, the owner holder that Eligibility uses, although both end in an
     * Amount.
     */
    data class Owner(
      val ownerLink: Amount
    ) {
      override fun toString(): String =
        StringLookup.lookup(43050) + ownerLink + StringLookup.lookup(43051)

      companion object {
        // Same FRAGMENT pattern as Summary, with keys 43048 and 43049 supplying the two names.
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(43048), StringLookup.lookup(43049), emptyList())
        )
      }
    }
  }

  /**
   * Required in Account, and its PrimaryLink is required too, so once account is non-null the path
   * account.balance.primaryLink.link reaches the Amount without any further null check.
   */
  data class Balance(
    val __typename: String,
    val primaryLink: PrimaryLink
  ) {
    override fun toString(): String =
      StringLookup.lookup(7792) + __typename + StringLookup.lookup(7793) + primaryLink + StringLookup.lookup(7794)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7791)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Holds the balance Amount under the property name link, the same name TertiaryLink,
     * SecondaryLink and QuaternaryLink use.
     */
    data class PrimaryLink(
      val link: Amount
    ) {
      override fun toString(): String =
        StringLookup.lookup(40926) + link + StringLookup.lookup(40927)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(40924), StringLookup.lookup(40925), emptyList())
        )
      }
    }
  }

  /**
   * Holds Account.product. Because this class already uses the name Product inside
   * AccountFragment2, the product type used by Eligibility has to be the differently named
   * Product1.
   */
  data class Product(
    val __typename: String,
    val tertiaryLink: TertiaryLink
  ) {
    override fun toString(): String =
      StringLookup.lookup(7810) + __typename + StringLookup.lookup(7811) + tertiaryLink + StringLookup.lookup(7812)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7809)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Innermost holder for the product Amount; its FRAGMENT entry below uses keys 8592 and 8593.
     */
    data class TertiaryLink(
      val link: Amount
    ) {
      override fun toString(): String =
        StringLookup.lookup(8594) + link + StringLookup.lookup(8595)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(8592), StringLookup.lookup(8593), emptyList())
        )
      }
    }
  }

  /**
   * Element type of Account.linkedAccounts, a nullable list with nullable elements, so both the
   * list and each element must be checked before reading member.
   */
  data class LinkedAccount(
    val __typename: String,
    val member: Member
  ) {
    override fun toString(): String =
      StringLookup.lookup(7523) + __typename + StringLookup.lookup(7524) + member + StringLookup.lookup(7525)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7522)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * The only holder in this shape that carries an AccountIdentity rather than an Amount or
     * another fields type.
     */
    data class Member(
      val memberFields: AccountIdentity
    ) {
      override fun toString(): String =
        StringLookup.lookup(5008) + memberFields + StringLookup.lookup(5009)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(5006), StringLookup.lookup(5007), emptyList())
        )
      }
    }
  }

  /**
   * Nullable in Account, but once present its inner additionalInfo holder is required.
   */
  data class AdditionalInfo(
    val __typename: String,
    val additionalInfo: AdditionalInfo1
  ) {
    override fun toString(): String =
      StringLookup.lookup(7754) + __typename + StringLookup.lookup(7755) + additionalInfo + StringLookup.lookup(7756)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7753)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Wraps AdditionalInfoFields; its single FRAGMENT entry is marked not optional, matching the
     * non-null property.
     */
    data class AdditionalInfo1(
      val additionalInfoFields: AdditionalInfoFields
    ) {
      override fun toString(): String =
        StringLookup.lookup(20518) + additionalInfoFields + StringLookup.lookup(20519)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(20516), StringLookup.lookup(20517), emptyList())
        )
      }
    }
  }

  /**
   * Account.quickLink is nullable; when present, QuickLink1 must carry QuickLinkFields.
   */
  data class QuickLink(
    val __typename: String,
    val quickLink: QuickLink1
  ) {
    override fun toString(): String =
      StringLookup.lookup(7547) + __typename + StringLookup.lookup(7548) + quickLink + StringLookup.lookup(7549)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7546)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Prints only the QuickLinkFields value between lookup texts 49224 and 49225.
     */
    data class QuickLink1(
      val quickLinkFields: QuickLinkFields
    ) {
      override fun toString(): String =
        StringLookup.lookup(49224) + quickLinkFields + StringLookup.lookup(49225)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(49222), StringLookup.lookup(49223), emptyList())
        )
      }
    }
  }

  /**
   * Element type of Account.transactions, which may be null or contain null elements; each present card
   * holds a Card1.
   */
  data class Card(
    val __typename: String,
    val card: Card1
  ) {
    override fun toString(): String =
      StringLookup.lookup(7536) + __typename + StringLookup.lookup(7537) + card + StringLookup.lookup(7538)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7535)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Carries LinkedDebitCardFields, the type through which a card's detail is read.
     */
    data class Card1(
      val cardFields: Address2
    ) {
      override fun toString(): String =
        StringLookup.lookup(33082) + cardFields + StringLookup.lookup(33083)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(33080), StringLookup.lookup(33081), emptyList())
        )
      }
    }
  }

  /**
   * Account.statement may be null; a present Statement always has a Statement1 holding an Amount.
   */
  data class Statement(
    val __typename: String,
    val statement: Statement1
  ) {
    override fun toString(): String =
      StringLookup.lookup(7541) + __typename + StringLookup.lookup(7542) + statement + StringLookup.lookup(7543)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7540)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * FRAGMENT entry with keys 22468 and 22469, no arguments, not optional, no conditions.
     */
    data class Statement1(
      val statementLink: Amount
    ) {
      override fun toString(): String =
        StringLookup.lookup(22470) + statementLink + StringLookup.lookup(22471)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(22468), StringLookup.lookup(22469), emptyList())
        )
      }
    }
  }

  /**
   * Element type of Account.cards, a nullable list with nullable elements.
   */
  data class Transaction(
    val __typename: String,
    val transaction: Transaction1
  ) {
    override fun toString(): String =
      StringLookup.lookup(7516) + __typename + StringLookup.lookup(7517) + transaction + StringLookup.lookup(7518)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7515)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Carries MoneyWithProductIndexFields, the only use of that type in this shape.
     */
    data class Transaction1(
      val transactionFields: TransactionDetails
    ) {
      override fun toString(): String =
        StringLookup.lookup(17639) + transactionFields + StringLookup.lookup(17640)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(17637), StringLookup.lookup(17638), emptyList())
        )
      }
    }
  }

  /**
   * Element type of Account.eligibilities. Unlike the other list elements it has its own values:
   * product and owner are required wrappers, overdraftType reuses the OverdraftType enum that
   * Account uses, enabled and visible must be present, label and code may be null, and roles is a
   * required list with nullable ProductEligibleRoles elements.
   */
  data class Eligibility(
    val __typename: String,
    val product: Product1,
    val owner: Owner1,
    val overdraftType: OverdraftType,
    val enabled: Boolean,
    val visible: Boolean,
    val label: String?,
    val code: String?,
    val roles: List<ProductEligibleRoles?>
  ) {
    /**
     * Nine values framed by lookup texts 7826 through 7835, ten texts in all; a null label or code
     * prints as null.
     */
    override fun toString(): String =
      StringLookup.lookup(7826) + __typename + StringLookup.lookup(7827) + product +
        StringLookup.lookup(7828) + owner + StringLookup.lookup(7829) + overdraftType +
        StringLookup.lookup(7830) + enabled + StringLookup.lookup(7831) + visible +
        StringLookup.lookup(7832) + label + StringLookup.lookup(7833) + code +
        StringLookup.lookup(7834) + roles + StringLookup.lookup(7835)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        // Keys 7816 to 7824 run in the same order as the nine properties, each local feeding both
        // names of one entry.
        val typename = StringLookup.lookup(7816)
        val product = StringLookup.lookup(7817)
        val owner = StringLookup.lookup(7818)
        val overdraftType = StringLookup.lookup(7819)
        val enabled = StringLookup.lookup(7820)
        val visible = StringLookup.lookup(7821)
        val label = StringLookup.lookup(7822)
        val code = StringLookup.lookup(7823)
        val roles = StringLookup.lookup(7824)
        // The trailing booleans mirror nullability: only the label and code entries end in true,
        // while the required roles list ends in false.
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forObject(product, product, null, false, null),
          ResponseField.forObject(owner, owner, null, false, null),
          ResponseField.forEnum(overdraftType, overdraftType, null, false, null),
          ResponseField.forBoolean(enabled, enabled, null, false, null),
          ResponseField.forBoolean(visible, visible, null, false, null),
          ResponseField.forString(label, label, null, true, null),
          ResponseField.forString(code, code, null, true, null),
          ResponseField.forList(roles, roles, null, false, null)
        )
      }
    }
  }

  /**
   * Holds Eligibility.product; its SecondaryLink ends in an Amount, the same fragment type that
   * Account.product reaches through TertiaryLink.
   */
  data class Product1(
    val __typename: String,
    val secondaryLink: SecondaryLink
  ) {
    override fun toString(): String =
      StringLookup.lookup(7781) + __typename + StringLookup.lookup(7782) + secondaryLink + StringLookup.lookup(7783)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7780)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Innermost holder; its FRAGMENT entry takes keys 44544 and 44545.
     */
    data class SecondaryLink(
      val link: Amount
    ) {
      override fun toString(): String =
        StringLookup.lookup(44546) + link + StringLookup.lookup(44547)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(44544), StringLookup.lookup(44545), emptyList())
        )
      }
    }
  }

  /**
   * Holds Eligibility.owner, reaching an Amount through QuaternaryLink.
   */
  data class Owner1(
    val __typename: String,
    val quaternaryLink: QuaternaryLink
  ) {
    override fun toString(): String =
      StringLookup.lookup(7806) + __typename + StringLookup.lookup(7807) + quaternaryLink + StringLookup.lookup(7808)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7805)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Prints just the Amount between lookup texts 26065 and 26066.
     */
    data class QuaternaryLink(
      val link: Amount
    ) {
      override fun toString(): String =
        StringLookup.lookup(26065) + link + StringLookup.lookup(26066)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(26063), StringLookup.lookup(26064), emptyList())
        )
      }
    }
  }

  /**
   * Element type of Account.history; its HistoryItem holds ErrorFields, the same type
   * RecentActivity.Recent holds, so both lists share one item shape behind different wrappers.
   */
  data class History(
    val __typename: String,
    val history: HistoryItem
  ) {
    override fun toString(): String =
      StringLookup.lookup(7861) + __typename + StringLookup.lookup(7862) + history + StringLookup.lookup(7863)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7860)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Its single FRAGMENT entry uses keys 3007 and 3008 and is not optional, so historyItem is
     * always set.
     */
    data class HistoryItem(
      val historyItem: ErrorFields
    ) {
      override fun toString(): String =
        StringLookup.lookup(3009) + historyItem + StringLookup.lookup(3010)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(3007), StringLookup.lookup(3008), emptyList())
        )
      }
    }
  }

  /**
   * Element type of Account.recentActivity, the last property of Account and the last entry in
   * Account.RESPONSE_FIELDS.
   */
  data class RecentActivity(
    val __typename: String,
    val recent: Recent
  ) {
    override fun toString(): String =
      StringLookup.lookup(7854) + __typename + StringLookup.lookup(7855) + recent + StringLookup.lookup(7856)

    companion object {
      @JvmField
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val typename = StringLookup.lookup(7853)
        arrayOf(
          ResponseField.forString(typename, typename, null, false, null),
          ResponseField.forString(typename, typename, null, false, null)
        )
      }
    }

    /**
     * Built like every other innermost holder: one FRAGMENT entry with keys 14710 and 14711, no
     * arguments, not optional and no conditions.
     */
    data class Recent(
      val recentItem: ErrorFields
    ) {
      override fun toString(): String =
        StringLookup.lookup(14712) + recentItem + StringLookup.lookup(14713)

      companion object {
        @JvmField
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(14710), StringLookup.lookup(14711), emptyList())
        )
      }
    }
  }
}
