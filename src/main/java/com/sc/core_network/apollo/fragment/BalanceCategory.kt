/*
 * Models one balance category from a GraphQL response and builds it from a response reader. Each
 * class's companion `fields` array lists its response fields in a fixed order. `invoke` reads
 * those fields by index and descends into `CategoryBudget` and `CategoryAmount`. Each of those
 * wraps a shared `DisplayBalanceFields` fragment through its own `Fragments` holder. `equals`,
 * `hashCode` and `toString` are written out by hand at every level, so value equality covers the
 * whole nested tree.
 */
package com.sc.core_network.apollo.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup
import java.math.BigDecimal
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The hand-written `equals`, `hashCode` and `toString` below take the place of the ones a data
 * class would generate. `categoryBudget` is the only property that may be null.
 */
@StabilityInferred(parameters = 0)
data class BalanceCategory(
  val __typename: String,
  val name: String,
  val code: String,
  val categoryBudget: CategoryBudget?,
  val categoryAmount: CategoryAmount,
  val order: Int,
  val total: BigDecimal
) {
  /**
   * Pairs a name with the fragment holder. Equality compares both parts, so two amounts with the
   * same name but different fragment data are unequal.
   */
  @StabilityInferred(parameters = 0)
  class CategoryAmount(
    val name: String,
    val fragments: Fragments
  ) {
    override fun equals(o: Any?): Boolean {
      if (this === o) return true
      if (o !is CategoryAmount) return false
      return name == o.name && fragments == o.fragments
    }

    /**
     * Folds the two hashes with a multiplier of 31. Objects that are equal under `equals`
     * therefore always hash the same.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = StringLookup.lookup(29779) + name + StringLookup.lookup(29780) + fragments +
        StringLookup.lookup(29781)

    companion object {
      // Both entries intentionally use the same field name
      val fields: Array<ResponseField> = arrayOf(ResponseField.forString(StringLookup.lookup(29778), StringLookup.lookup(29778), null, false, null), ResponseField.forString(StringLookup.lookup(29778), StringLookup.lookup(29778), null, false, null)
      )
    }

    /**
     * Holds exactly one `DisplayBalanceFields` and delegates equality and hashing to it.
     */
    @StabilityInferred(parameters = 0)
    class Fragments(
      val displayBalanceFields: DisplayBalanceFields
    ) {
      override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Fragments) return false
        return displayBalanceFields == o.displayBalanceFields
      }

      override fun hashCode(): Int {
        return displayBalanceFields.hashCode()
      }

      override fun toString(): String = StringLookup.lookup(24393) + displayBalanceFields + StringLookup.lookup(24394)

      companion object {
        // One FRAGMENT-typed entry with no arguments or conditions. `invoke` passes this entry
        // when it reads the nested `DisplayBalanceFields`.
        val fields: Array<ResponseField> = arrayOf(ResponseField.forFragment(StringLookup.lookup(24391), StringLookup.lookup(24392), emptyList()))
      }
    }
  }

  /**
   * Same shape as `CategoryAmount`, but `BalanceCategory` holds it as nullable.
   */
  @StabilityInferred(parameters = 0)
  class CategoryBudget(
    val name: String,
    val fragments: Fragments
  ) {
    override fun equals(o: Any?): Boolean {
      if (this === o) return true
      if (o !is CategoryBudget) return false
      return name == o.name && fragments == o.fragments
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = StringLookup.lookup(29787) + name + StringLookup.lookup(29788) + fragments +
        StringLookup.lookup(29789)

    companion object {
      // Both entries intentionally use the same field name
      val fields: Array<ResponseField> = arrayOf(ResponseField.forString(StringLookup.lookup(29786), StringLookup.lookup(29786), null, false, null), ResponseField.forString(StringLookup.lookup(29786), StringLookup.lookup(29786), null, false, null)
      )
    }

    /**
     * Holder for the budget's `DisplayBalanceFields`. Its equality and hashing delegate to that
     * single value.
     */
    @StabilityInferred(parameters = 0)
    class Fragments(
      val displayBalanceFields: DisplayBalanceFields
    ) {
      override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Fragments) return false
        return displayBalanceFields == o.displayBalanceFields
      }

      override fun hashCode(): Int {
        return displayBalanceFields.hashCode()
      }

      override fun toString(): String = StringLookup.lookup(17001) + displayBalanceFields + StringLookup.lookup(17002)

      companion object {
        val fields: Array<ResponseField> = arrayOf(ResponseField.forFragment(StringLookup.lookup(16999), StringLookup.lookup(17000), emptyList()))
      }
    }
  }

  /**
   * Compares all seven properties. A null `categoryBudget` matches only another null.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is BalanceCategory) return false
    return __typename == o.__typename && name == o.name && code == o.code && categoryBudget == o.categoryBudget &&
        categoryAmount == o.categoryAmount && order == o.order && total == o.total
  }

  /**
   * Each step computes `31 * result + next hash`. A null `categoryBudget` contributes 0 in its
   * step, so for example a category with no budget still hashes without throwing.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + code.hashCode()
    result = 31 * result + (categoryBudget?.hashCode() ?: 0)
    result = 31 * result + categoryAmount.hashCode()
    result = 31 * result + order.hashCode()
    result = 31 * result + total.hashCode()
    return result
  }

  /**
   * Interleaves looked-up text with each property value. Kotlin string concatenation prints a null
   * `categoryBudget` as "null".
   */
  override fun toString(): String = StringLookup.lookup(16324) + __typename + StringLookup.lookup(16325) + name +
      StringLookup.lookup(16326) + code + StringLookup.lookup(16327) + categoryBudget + StringLookup.lookup(16328) +
      categoryAmount + StringLookup.lookup(16329) + order + StringLookup.lookup(16330) + total +
      StringLookup.lookup(16331)

  companion object {
    // The order here must match the indices `invoke` uses, 0 to 6: `__typename`, `name`, `code`,
    // `categoryBudget`, `categoryAmount`, `order`, `total`. Reordering the entries would feed
    // values into the wrong properties. The last entry carries `CustomType.DECIMAL`, and `invoke`
    // casts it to `ResponseField.d_2`, so it must stay that kind or the cast throws
    // `ClassCastException`.
    val fields: Array<ResponseField> = arrayOf(ResponseField.forString(StringLookup.lookup(16317), StringLookup.lookup(16317), null, false, null), ResponseField.forString(StringLookup.lookup(16318), StringLookup.lookup(16318), null, false, null), ResponseField.forString(StringLookup.lookup(16319), StringLookup.lookup(16319), null, false, null), ResponseField.forObject(StringLookup.lookup(16320), StringLookup.lookup(16320), null, true, null), ResponseField.forObject(StringLookup.lookup(16321), StringLookup.lookup(16321), null, false, null), ResponseField.forInt(StringLookup.lookup(16322), StringLookup.lookup(16322), null, false, null), ResponseField.forCustomType(StringLookup.lookup(16323), StringLookup.lookup(16323), null, false, CustomType.DECIMAL, null)
    )

    // Runs inside `reader.run`, so the unqualified calls resolve on `reader`. Every non-nullable
    // property is forced with `!!`, so a missing value throws `NullPointerException`.
    // `categoryBudget` is the one result left unforced. The nested lambdas read through their own
    // reader parameter, using each nested type's `fields` array.
    operator fun invoke(reader: ResponseReader): BalanceCategory = reader.run {
      // Read first into a local and then passed on as the first constructor argument.
      val __typename = readString(fields[0])!!
      return BalanceCategory(
          __typename = __typename,
          name = readString(fields[1])!!,
          code = readString(fields[2])!!,
          categoryBudget = readObject<CategoryBudget>(fields[3]) { reader ->
            CategoryBudget(
                name = reader.readString(CategoryBudget.fields[0])!!,
                fragments = CategoryBudget.Fragments(reader.readFragment(CategoryBudget.Fragments.fields[0]) { reader ->
                  DisplayBalanceFields.map(reader) }!!))
          },
          categoryAmount = readObject<CategoryAmount>(fields[4]) { reader ->
            CategoryAmount(
                name = reader.readString(CategoryAmount.fields[0])!!,
                fragments = CategoryAmount.Fragments(reader.readFragment(CategoryAmount.Fragments.fields[0]) { reader ->
                  DisplayBalanceFields.map(reader) }!!))
          }!!,
          order = readInt(fields[5])!!,
          total = readCustomType<BigDecimal>(fields[6] as ResponseField.CustomTypeField)!!
      )
    }
  }
}
