/*
 * Turns one GraphQL response object for a portfolio into an immutable tree of Kotlin data classes.
 * The companion's invoke reads the top-level fields in the order of RESPONSE_FIELDS. For each
 * object-valued field it hands a nested reader to a lambda that builds a wrapper class. Most
 * wrappers pair a __typename with a Fragments holder built from a fragment type defined elsewhere.
 * Each nested class has its own RESPONSE_FIELDS array, and the parent's lambdas index into it.
 * Required values are forced with !!, so a missing one ends parsing with an exception instead of
 * giving a partial object.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The properties follow the order of RESPONSE_FIELDS, index 0 to 12. The final boolean of each
 * entry is true exactly where the matching property is nullable: entries 3, 4, 5 and 9 to 12.
 */
data class WealthPortfolioFields(
  val __typename: String,
  val id: String,
  val names: List<String>,
  val limit: Int?,
  val offset: Int?,
  val active: Boolean?,
  val products: List<Product2>,
  val totalPortfolioValue: TotalPortfolioValue,
  val totalPortfolioValueWithOutCash: TotalPortfolioValueWithOutCash,
  val unrealizedGainOrLoss: UnrealizedGainOrLoss?,
  val note: String?,
  val assetClassesInfo: AssetClassesInfo?,
  val investmentCurrency: InvestmentCurrency?
) {
  public companion object {
    @JvmField
    public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(an_2.a(49467), an_2.a(49467), null, false, null),
      ResponseField.forCustomType(an_2.a(49468), an_2.a(49468), null, false, CustomType.ID, null),
      ResponseField.forList(an_2.a(49469), an_2.a(49469), null, false, null),
      ResponseField.forInt(an_2.a(49470), an_2.a(49470), null, true, null),
      ResponseField.forInt(an_2.a(49471), an_2.a(49471), null, true, null),
      ResponseField.forBoolean(an_2.a(49472), an_2.a(49472), null, true, null),
      ResponseField.forList(an_2.a(49473), an_2.a(49473), null, false, null),
      ResponseField.forObject(an_2.a(49474), an_2.a(49474), null, false, null),
      ResponseField.forObject(an_2.a(49475), an_2.a(49475), null, false, null),
      ResponseField.forObject(an_2.a(49476), an_2.a(49476), null, true, null),
      ResponseField.forString(an_2.a(49477), an_2.a(49477), null, true, null),
      ResponseField.forObject(an_2.a(49478), an_2.a(49478), null, true, null),
      ResponseField.forObject(an_2.a(49479), an_2.a(49479), null, true, null)
    )

    /**
     * Because this is an operator invoke on the companion, callers can write
     * WealthPortfolioFields(reader). Every read picks its entry by index, so reordering the array
     * without changing these indices feeds the wrong entry into a property. For example,
     * RESPONSE_FIELDS[7] must stay the entry for totalPortfolioValue.
     */
    public operator fun invoke(reader: ResponseReader): WealthPortfolioFields {
      // The !! throws NullPointerException when the call returns null, matching the false flag on
      // entry 0.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The cast requires entry 1 to be a ResponseField.d_2. It is the only top-level entry built
      // with a CustomType argument.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // Both the list and each of its elements are forced non-null. An empty list passes through
      // as empty, but a single null element throws inside map.
      val names = reader.readList(RESPONSE_FIELDS[2]) { itemReader -> itemReader.readString() }!!.map { it!! }
      // No !! is applied here, so a null limit, offset or active is kept as null, matching their
      // true flags.
      val limit = reader.readInt(RESPONSE_FIELDS[3])
      val offset = reader.readInt(RESPONSE_FIELDS[4])
      val active = reader.readBoolean(RESPONSE_FIELDS[5])
      // Each element's nested reader supplies both the Product2 __typename, through
      // Product2.RESPONSE_FIELDS[0], and the ProductFields built from that same reader. The null
      // rules are the same as for names.
      val products = reader.readList(RESPONSE_FIELDS[6]) { itemReader ->
        itemReader.readObject { productReader ->
          Product2(
            productReader.readString(Product2.RESPONSE_FIELDS[0])!!,
            Product2.Fragments(InvestmentAccountFieldsReader(productReader))
          )
        }
      }!!.map { it!! }
      // Both portfolio totals wrap AmountFields but go through distinct wrapper types. Both are
      // required, so a null object throws at the trailing !!.
      val totalPortfolioValue =
        reader.readObject(RESPONSE_FIELDS[7]) { reader2 ->
          TotalPortfolioValue(
            reader2.readString(TotalPortfolioValue.RESPONSE_FIELDS[0])!!,
            TotalPortfolioValue.Fragments(AmountFields(reader2))
          )
        }!!
      val totalPortfolioValueWithOutCash =
        reader.readObject(RESPONSE_FIELDS[8]) { reader2 ->
          TotalPortfolioValueWithOutCash(
            reader2.readString(TotalPortfolioValueWithOutCash.RESPONSE_FIELDS[0])!!,
            TotalPortfolioValueWithOutCash.Fragments(AmountFields(reader2))
          )
        }!!
      // No !! follows this read, so an absent object gives a null unrealizedGainOrLoss instead of
      // an exception.
      val unrealizedGainOrLoss =
        reader.readObject(RESPONSE_FIELDS[9]) { reader2 ->
          UnrealizedGainOrLoss(
            reader2.readString(UnrealizedGainOrLoss.RESPONSE_FIELDS[0])!!,
            UnrealizedGainOrLoss.Fragments(GrowthFields(reader2))
          )
        }
      val note = reader.readString(RESPONSE_FIELDS[10])
      // Whenever this object is present, the lambda always constructs both an AssetClassList and a
      // Total from reader2, the same reader that gave the AssetClassesInfo typename. So on this
      // path both values are non-null even though their properties are nullable. The asset class
      // list itself is forced non-null, element by element.
      val assetClassesInfo =
        reader.readObject(RESPONSE_FIELDS[11]) { reader2 ->
          AssetClassesInfo(
            reader2.readString(AssetClassesInfo.RESPONSE_FIELDS[0])!!,
            AssetClassList(
              reader2.readString(AssetClassList.RESPONSE_FIELDS[0])!!,
              reader2.readList(AssetClassList.RESPONSE_FIELDS[1]) { itemReader ->
                itemReader.readObject { classReader ->
                  AssetClass(
                    classReader.readString(AssetClass.RESPONSE_FIELDS[0])!!,
                    AssetClass.Fragments(AssetAllocationClassSectionReader(classReader))
                  )
                }
              }!!.map { it!! }
            ),
            Total(
              reader2.readString(Total.RESPONSE_FIELDS[0])!!,
              Total.Fragments(NgWealthErrorFields(reader2))
            )
          )
        }
      // Unlike the other lists, the Breakdown entries use ?.map, so a null list stays null. A null
      // element inside a present list still throws. Benchmark reuses NgWealthErrorFields, the same
      // fragment that Total uses.
      val investmentCurrency =
        reader.readObject(RESPONSE_FIELDS[12]) { reader2 ->
          InvestmentCurrency(
            reader2.readString(InvestmentCurrency.RESPONSE_FIELDS[0])!!,
            Breakdown(
              reader2.readString(Breakdown.RESPONSE_FIELDS[0])!!,
              reader2.readList(Breakdown.RESPONSE_FIELDS[1]) { itemReader ->
                itemReader.readObject { gainReader ->
                  Gain(
                    gainReader.readString(Gain.RESPONSE_FIELDS[0])!!,
                    Gain.GainFragments(InvestmentCurrencyFieldsReader(gainReader))
                  )
                }
              }?.map { it!! }
            ),
            Benchmark(
              reader2.readString(Benchmark.RESPONSE_FIELDS[0])!!,
              Benchmark.Fragments(NgWealthErrorFields(reader2))
            )
          )
        }
      // The arguments are positional, so they must follow the constructor order. Neighbours of the
      // same type, such as limit and offset (both Int?) or the two totals, would compile and still
      // swap silently if they were reordered.
      return WealthPortfolioFields(
        __typename,
        id,
        names,
        limit,
        offset,
        active,
        products,
        totalPortfolioValue,
        totalPortfolioValueWithOutCash,
        unrealizedGainOrLoss,
        note,
        assetClassesInfo,
        investmentCurrency
      )
    }
  }

  /**
   * The false flag on the second entry matches the non-null assetClasses. Invoke forces both the
   * list and each element with !!.
   */
  public data class AssetClassList(
    val __typename: String,
    val assetClasses: List<AssetClass>
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37616), an_2.a(37616), null, false, null),
        ResponseField.forList(an_2.a(37617), an_2.a(37617), null, false, null)
      )
    }
  }

  /**
   * The true flag on the second entry matches the nullable entries. Invoke reads that entry with
   * ?.map so that an absent list is allowed.
   */
  public data class Breakdown(
    val __typename: String,
    val entries: List<Gain>?
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37580), an_2.a(37580), null, false, null),
        ResponseField.forList(an_2.a(37581), an_2.a(37581), null, true, null)
      )
    }
  }

  /**
   * Total has the same shape as Benchmark: a __typename plus a holder of NgWealthErrorFields. Only
   * the first entry is read, as Total.RESPONSE_FIELDS[0].
   */
  public data class Total(
    val __typename: String,
    val fragments: Fragments
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37590), an_2.a(37590), null, false, null),
        ResponseField.forString(an_2.a(37590), an_2.a(37590), null, false, null)
      )
    }

    /**
     * The single FRAGMENT entry has an empty argument map and an empty condition list. The field
     * value itself is built by NgWealthErrorFields(reader2) in invoke.
     */
    public data class Fragments(val fragments: NgWealthErrorFields) {
      public companion object {
        @JvmField
        public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(16982), an_2.a(16983), emptyList())
        )
      }
    }
  }

  public data class Benchmark(
    val __typename: String,
    val fragments: Fragments
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37475), an_2.a(37475), null, false, null),
        ResponseField.forString(an_2.a(37475), an_2.a(37475), null, false, null)
      )
    }

    public data class Fragments(val fragments: NgWealthErrorFields) {
      public companion object {
        @JvmField
        public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(24513), an_2.a(24514), emptyList())
        )
      }
    }
  }

  public data class AssetClass(
    val __typename: String,
    val fragments: Fragments
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37512), an_2.a(37512), null, false, null),
        ResponseField.forString(an_2.a(37512), an_2.a(37512), null, false, null)
      )
    }

    public data class Fragments(val assetClassFields: PortfolioAccountFields) {
      public companion object {
        @JvmField
        public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(37661), an_2.a(37662), emptyList())
        )
      }
    }
  }

  /**
   * The two nullable parts correspond to entries 1 and 2. Invoke fills both whenever the enclosing
   * object is present.
   */
  public data class AssetClassesInfo(
    val __typename: String,
    val assetClassList: AssetClassList?,
    val total: Total?
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37437), an_2.a(37437), null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(37438))))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(37439)))))
      )
    }
  }

  /**
   * Here the holder is named GainFragments rather than Fragments, so invoke refers to it as
   * Gain.GainFragments.
   */
  public data class Gain(
    val __typename: String,
    val fragments: GainFragments
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37447), an_2.a(37447), null, false, null),
        ResponseField.forString(an_2.a(37447), an_2.a(37447), null, false, null)
      )
    }

    public data class GainFragments(
      val productDetailFields: ProductDetailFields
    ) {
      public companion object {
        @JvmField
        public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(8128), an_2.a(8129), emptyList())
        )
      }
    }
  }

  /**
   * Invoke builds breakdown and benchmark together with the outer object, from one nested reader.
   * They are nullable only in type; the outer investmentCurrency is the value that can be null.
   */
  public data class InvestmentCurrency(
    val __typename: String,
    val breakdown: Breakdown?,
    val benchmark: Benchmark?
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37462), an_2.a(37462), null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(37463))))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(37464)))))
      )
    }
  }

  /**
   * One Product2 is built per element of the required products list. Its __typename comes from
   * entry 0 of this array.
   */
  public data class Product2(
    val __typename: String,
    val fragments: Fragments
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37551), an_2.a(37551), null, false, null),
        ResponseField.forString(an_2.a(37551), an_2.a(37551), null, false, null)
      )
    }

    /**
     * productFields is typed nullable, yet invoke always passes a constructed ProductFields. This
     * holder's final constructor argument is a list with one ResponseField.e_2 built from seven
     * names, where every other holder passes an empty list.
     */
    public data class Fragments(val productFields: AccountFragment?) {
      public companion object {
        @JvmField
        public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(28961),
            an_2.a(28962),
            listOf(
              ResponseField.Condition.typeCondition(arrayOf(an_2.a(28954), an_2.a(28955), an_2.a(28956), an_2.a(28957),
                  an_2.a(28958), an_2.a(28959), an_2.a(28960)))
            )
          )
        )
      }
    }
  }

  /**
   * TotalPortfolioValue is required at the top level, and entry 7 of the outer array feeds it. Its
   * holder wraps AmountFields, just as TotalPortfolioValueWithOutCash does.
   */
  public data class TotalPortfolioValue(
    val __typename: String,
    val fragments: Fragments
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37556), an_2.a(37556), null, false, null),
        ResponseField.forString(an_2.a(37556), an_2.a(37556), null, false, null)
      )
    }

    public data class Fragments(val amountFields: AmountFields) {
      public companion object {
        @JvmField
        public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(41706), an_2.a(41707), emptyList())
        )
      }
    }
  }

  /**
   * TotalPortfolioValueWithOutCash has the same structure as TotalPortfolioValue. Keeping them as
   * separate types stops the two AmountFields values from being swapped.
   */
  public data class TotalPortfolioValueWithOutCash(
    val __typename: String,
    val fragments: Fragments
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37525), an_2.a(37525), null, false, null),
        ResponseField.forString(an_2.a(37525), an_2.a(37525), null, false, null)
      )
    }

    public data class Fragments(val amountFields: AmountFields) {
      public companion object {
        @JvmField
        public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(6670), an_2.a(6671), emptyList())
        )
      }
    }
  }

  /**
   * UnrealizedGainOrLoss is the only wrapper around GrowthFields. At the top level it is optional,
   * fed by entry 9.
   */
  public data class UnrealizedGainOrLoss(
    val __typename: String,
    val fragments: Fragments
  ) {
    public companion object {
      @JvmField
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(an_2.a(37531), an_2.a(37531), null, false, null),
        ResponseField.forString(an_2.a(37531), an_2.a(37531), null, false, null)
      )
    }

    public data class Fragments(val growthFields: GrowthFields) {
      public companion object {
        @JvmField
        public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(14403), an_2.a(14404), emptyList())
        )
      }
    }
  }
}
