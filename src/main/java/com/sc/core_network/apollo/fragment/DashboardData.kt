/*
 * Holds a parsed GraphQL response as a tree of immutable value classes: DashboardData at the root
 * holds an optional Balance, Account2 and Header. Header holds an optional Section and Summary2,
 * Section carries a Settings2 and a list of Holdings, and Account2 carries a Profile and a list of
 * Details. Each wrapper keeps a typename plus a fragments object that wraps one fields type
 * defined elsewhere. Every class exposes a static responseFields array with one entry per
 * constructor property, built once when its companion initialises. The hand-written equals,
 * hashCode and toString recurse into the nested classes, so comparing two roots compares the whole
 * tree.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import crypto.StringLookup
import app.graphql.writers.TemplateFormatter
import app.format2.HashCombiner
import text.StringBuilderFactory

/**
 * Root node; typename is required, and each of the three branches may be absent, so every use of
 * balance, account and header has to handle null.
 */
class DashboardData(
  val `typename`: String,
  val balance: Balance?,
  val account: Account2?,
  val header: Header?,
) {
  companion object {
    @JvmField
    val responseFields: Array<ResponseField> = arrayOf(
      StringLookup.decrypt(37765).let { ResponseField.forString(it, it, null, false, null) },
      StringLookup.decrypt(37766).let { ResponseField.forObject(it, it, null, true, null) },
      StringLookup.decrypt(37767).let { ResponseField.forObject(it, it, null, true, null) },
      StringLookup.decrypt(37768).let { ResponseField.forObject(it, it, null, true, null) })

    // The readers of the three branches are the investment section's (InvestmentAccountSectionFields
    // is this fragment under its query's name).
    operator fun invoke(reader: ResponseReader): DashboardData = DashboardData(
      reader.readString(responseFields[0])!!,
      reader.readObject(responseFields[1], InvestmentAccountSectionFieldsUnrealizedGainOrLossReader),
      reader.readObject(responseFields[2], SelectorReader),
      reader.readObject(responseFields[3], InvestmentHoldingsReader))
  }

  /**
   * Structural equality checks the type first, then the four properties in declaration order and
   * stops at the first mismatch. Null branches are equal only to null, and non-null branches defer
   * to the nested classes' own equals, which makes the comparison deep.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DashboardData) return false
    if (typename != other.typename) return false
    if (balance != other.balance) return false
    if (account != other.account) return false
    if (header != other.header) return false
    return true
  }

  /**
   * Standard 31-multiplier fold, with an absent branch contributing 0. For example, if typename
   * hashes to 1 and all three branches are null, the result is ((1*31+0)*31+0)*31+0 = 29791. Int
   * overflow simply wraps, and the result stays consistent with equals because it uses the same
   * four properties.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = result * 31 + (balance?.hashCode() ?: 0)
    result = result * 31 + (account?.hashCode() ?: 0)
    result = result * 31 + (header?.hashCode() ?: 0)
    return result
  }

  /**
   * String concatenation renders a null branch as the text null rather than throwing, so this
   * works for partially empty responses.
   */
  override fun toString(): String =
      StringLookup.decrypt(37769) + typename + StringLookup.decrypt(37770) + balance + StringLookup.decrypt(37771) + account + StringLookup.decrypt(37772) + header + StringLookup.decrypt(37773)

  /**
   * Named group inside a Header; unlike the Header's own properties, metadata and entries are
   * never null. An empty entries list is still a valid value.
   */
  class Section(
    val `typename`: String,
    val name: String,
    val metadata: Settings2,
    val entries: List<Holding>,
  ) {
    // All four entries pass false as the trailing flag, matching the four non-null constructor
    // properties.
    companion object {
      @JvmField
      val responseFields: Array<ResponseField> = arrayOf(
        StringLookup.decrypt(15882).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.decrypt(15883).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.decrypt(15884).let { ResponseField.forObject(it, it, null, false, null) },
        StringLookup.decrypt(15885).let { ResponseField.forList(it, it, null, false, null) })
    }

    // Folds in typename, then name through HashCombiner, then metadata, then entries, which are
    // the same fields that equals compares. The entries list hash is order-sensitive under the
    // List contract, so the same Holdings in a different order usually hash differently, and an
    // empty list contributes 1.
    override fun hashCode(): Int {
      var result = typename.hashCode() * 31
      result = HashCombiner.combine(name, result, 31)
      result = (metadata.hashCode() + result) * 31
      return entries.hashCode() + result
    }

    override fun toString(): String =
        StringBuilderFactory.create(StringLookup.decrypt(15886), typename, StringLookup.decrypt(15887), name, StringLookup.decrypt(15888)).append(metadata).append(StringLookup.decrypt(15889)).append(entries).append(StringLookup.decrypt(15890)).toString()

    // List equality is element-wise and ordered, so two Sections with the same Holdings in a
    // different order are unequal.
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Section) return false
      if (typename != other.typename) return false
      if (name != other.name) return false
      if (metadata != other.metadata) return false
      if (entries != other.entries) return false
      return true
    }
  }

  /**
   * Optional companion of portfolio inside a Header; it pairs a typename with a SummaryFragment.
   */
  class Summary2(
    val `typename`: String,
    val fragments: SummaryFragment,
  ) {
    companion object {
      @JvmField
      val responseFields: Array<ResponseField> = StringLookup.decrypt(15867).let {
        arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Summary2) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        StringLookup.decrypt(15868) + typename + StringLookup.decrypt(15869) + fragments + StringLookup.decrypt(15870)

    /**
     * Wrapper whose whole identity is the single NgWealthErrorFields value, without a typename of
     * its own.
     */
    class SummaryFragment(
      val data: NgWealthErrorFields,
    ) {
      // Built with Apollo's ResponseField constructor as a FRAGMENT-type field with no arguments,
      // not optional and with no conditions.
      companion object {
        @JvmField
        val responseFields: Array<ResponseField> = arrayOf(ResponseField.forFragment(StringLookup.decrypt(39136), StringLookup.decrypt(39137), emptyList()))
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SummaryFragment) return false
        if (data != other.data) return false
        return true
      }

      // The hash is exactly the wrapped object's hash, so it inherits whatever equality
      // NgWealthErrorFields defines.
      override fun hashCode(): Int {
        return data.hashCode()
      }

      override fun toString(): String =
          StringLookup.decrypt(39138) + data + StringLookup.decrypt(39139)
    }
  }

  /**
   * Both children are nullable, and a Header with both absent still carries its typename.
   */
  class Header(
    val `typename`: String,
    val portfolio: Section?,
    val info: Summary2?,
  ) {
    /**
     * Unlike the typename entry, the two child entries are built from a single looked-up string
     * each, wrapped in a list through ListFactory and ResponseFieldFactory.
     */
    companion object {
      @JvmField
      val responseFields: Array<ResponseField> = arrayOf(
        StringLookup.decrypt(15843).let { ResponseField.forString(it, it, null, false, null) },
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.decrypt(15844))))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.decrypt(15845))))))
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Header) return false
      if (typename != other.typename) return false
      if (portfolio != other.portfolio) return false
      if (info != other.info) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = result * 31 + (portfolio?.hashCode() ?: 0)
      result = result * 31 + (info?.hashCode() ?: 0)
      return result
    }

    /**
     * Null children print as null, following the same concatenation rule as the root's toString.
     */
    override fun toString(): String =
        StringLookup.decrypt(15846) + typename + StringLookup.decrypt(15847) + portfolio + StringLookup.decrypt(15848) + info + StringLookup.decrypt(15849)
  }

  /**
   * One element of Account2.details; it holds a typename and a DetailFragment.
   */
  class Detail(
    val `typename`: String,
    val fragments: DetailFragment,
  ) {
    companion object {
      @JvmField
      val responseFields: Array<ResponseField> = StringLookup.decrypt(15486).let {
        arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Detail) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        StringLookup.decrypt(15487) + typename + StringLookup.decrypt(15488) + fragments + StringLookup.decrypt(15489)

    /**
     * Wraps a WealthPortfolioFields value, the same type that HoldingFragment wraps. Because they
     * are different classes, a DetailFragment never equals a HoldingFragment even when both wrap
     * equal data.
     */
    class DetailFragment(
      val wealthPortfolio: WealthPortfolioFields,
    ) {
      companion object {
        @JvmField
        val responseFields: Array<ResponseField> = arrayOf(ResponseField.forFragment(StringLookup.decrypt(11564), StringLookup.decrypt(11565), emptyList()))
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailFragment) return false
        if (wealthPortfolio != other.wealthPortfolio) return false
        return true
      }

      override fun hashCode(): Int {
        return wealthPortfolio.hashCode()
      }

      override fun toString(): String =
          StringLookup.decrypt(11566) + wealthPortfolio + StringLookup.decrypt(11567)
    }
  }

  /**
   * One element of Section.entries. Equality includes typename, so two Holdings that wrap equal
   * fragments but carry different typenames are unequal.
   */
  class Holding(
    val `typename`: String,
    val fragments: HoldingFragment,
  ) {
    companion object {
      @JvmField
      val responseFields: Array<ResponseField> = StringLookup.decrypt(15455).let {
        arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Holding) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        StringLookup.decrypt(15456) + typename + StringLookup.decrypt(15457) + fragments + StringLookup.decrypt(15458)

    /**
     * Equality and hash depend only on the wrapped WealthPortfolioFields.
     */
    class HoldingFragment(
      val wealthPortfolio: WealthPortfolioFields,
    ) {
      companion object {
        @JvmField
        val responseFields: Array<ResponseField> = arrayOf(ResponseField.forFragment(StringLookup.decrypt(49243), StringLookup.decrypt(49244), emptyList()))
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HoldingFragment) return false
        if (wealthPortfolio != other.wealthPortfolio) return false
        return true
      }

      override fun hashCode(): Int {
        return wealthPortfolio.hashCode()
      }

      override fun toString(): String =
          StringLookup.decrypt(49245) + wealthPortfolio + StringLookup.decrypt(49246)
    }
  }

  /**
   * Account branch of the root; id, profile and details are all required, and an empty details
   * list is allowed.
   */
  class Account2(
    val `typename`: String,
    val id: String,
    val profile: Profile,
    val details: List<Detail>,
  ) {
    companion object {
      @JvmField
      val responseFields: Array<ResponseField> = arrayOf(
        StringLookup.decrypt(15445).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.decrypt(15446).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.decrypt(15447).let { ResponseField.forObject(it, it, null, false, null) },
        StringLookup.decrypt(15448).let { ResponseField.forList(it, it, null, false, null) })
    }

    /**
     * Uses the same folding pattern as Section.hashCode, with id in place of name and profile in
     * place of metadata. The details list hash is order-sensitive.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode() * 31
      result = HashCombiner.combine(id, result, 31)
      result = (profile.hashCode() + result) * 31
      return details.hashCode() + result
    }

    override fun toString(): String =
        StringBuilderFactory.create(StringLookup.decrypt(15449), typename, StringLookup.decrypt(15450), id, StringLookup.decrypt(15451)).append(profile).append(StringLookup.decrypt(15452)).append(details).append(StringLookup.decrypt(15453)).toString()

    /**
     * Checks in the same order that hashCode folds, and compares details element by element in
     * order.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Account2) return false
      if (typename != other.typename) return false
      if (id != other.id) return false
      if (profile != other.profile) return false
      if (details != other.details) return false
      return true
    }
  }

  /**
   * Required single child of Account2, holding a typename and a ProfileFragment.
   */
  class Profile(
    val `typename`: String,
    val fragments: ProfileFragment,
  ) {
    companion object {
      @JvmField
      val responseFields: Array<ResponseField> = StringLookup.decrypt(15435).let {
        arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Profile) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        StringLookup.decrypt(15436) + typename + StringLookup.decrypt(15437) + fragments + StringLookup.decrypt(15438)

    /**
     * Wraps DisplayBalanceFields, the same type that SettingsFragment wraps. Class identity still
     * separates the two wrappers in equals.
     */
    class ProfileFragment(
      val data: DisplayBalanceFields,
    ) {
      companion object {
        @JvmField
        val responseFields: Array<ResponseField> = arrayOf(ResponseField.forFragment(StringLookup.decrypt(21983), StringLookup.decrypt(21984), emptyList()))
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFragment) return false
        if (data != other.data) return false
        return true
      }

      override fun hashCode(): Int {
        return data.hashCode()
      }

      // Goes through TemplateFormatter instead of plain concatenation; the looked-up prefix and
      // suffix surround the wrapped data.
      override fun toString(): String =
          TemplateFormatter.format(StringLookup.decrypt(21985), data, StringLookup.decrypt(21986))
    }
  }

  /**
   * Required metadata of a Section, holding a typename and a SettingsFragment.
   */
  class Settings2(
    val `typename`: String,
    val fragments: SettingsFragment,
  ) {
    companion object {
      @JvmField
      val responseFields: Array<ResponseField> = StringLookup.decrypt(15537).let {
        arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Settings2) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        StringLookup.decrypt(15538) + typename + StringLookup.decrypt(15539) + fragments + StringLookup.decrypt(15540)

    /**
     * Equality and hash come solely from the wrapped DisplayBalanceFields.
     */
    class SettingsFragment(
      val data: DisplayBalanceFields,
    ) {
      companion object {
        @JvmField
        val responseFields: Array<ResponseField> = arrayOf(ResponseField.forFragment(StringLookup.decrypt(10695), StringLookup.decrypt(10696), emptyList()))
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsFragment) return false
        if (data != other.data) return false
        return true
      }

      override fun hashCode(): Int {
        return data.hashCode()
      }

      override fun toString(): String =
          TemplateFormatter.format(StringLookup.decrypt(10697), data, StringLookup.decrypt(10698))
    }
  }

  /**
   * Optional balance branch of the root, holding a typename and a BalanceFragment.
   */
  class Balance(
    val `typename`: String,
    val fragments: BalanceFragment,
  ) {
    companion object {
      @JvmField
      val responseFields: Array<ResponseField> = StringLookup.decrypt(15530).let {
        arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Balance) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        StringLookup.decrypt(15531) + typename + StringLookup.decrypt(15532) + fragments + StringLookup.decrypt(15533)

    /**
     * Wraps a single GrowthFields value, and equality delegates entirely to it.
     */
    class BalanceFragment(
      val growth: GrowthFields,
    ) {
      companion object {
        @JvmField
        val responseFields: Array<ResponseField> = arrayOf(ResponseField.forFragment(StringLookup.decrypt(45363), StringLookup.decrypt(45364), emptyList()))
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceFragment) return false
        if (growth != other.growth) return false
        return true
      }

      override fun hashCode(): Int {
        return growth.hashCode()
      }

      // Concatenates the wrapped growth value between two looked-up strings, relying on
      // GrowthFields' own toString.
      override fun toString(): String =
          StringLookup.decrypt(45365) + growth + StringLookup.decrypt(45366)
    }
  }
}
