/*
 * Models one investment-product response as immutable data classes and builds the whole tree from
 * a response reader in a single pass. The companion invoke reads the top-level entries in the
 * order of its fields array. It then descends into nested readers for the product, its optional
 * investment view and the holdings list, and assembles the classes from the inside out. Each
 * nested class keeps its own fields array, and the reading code indexes those arrays by position,
 * so entries and reads must stay aligned. Reusable pieces such as the display balance, date,
 * growth and holding detail arrive as fragments built by their own types. Every class overrides
 * text, hashing and equality in the same field-by-field pattern.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root value returned by invoke; typename and id are always set, while product and holdings stay
 * null when their reads yield null.
 */
data class InvestmentProductDetails(
  val typename: String,
  val id: String,
  val product: Product2?,
  val holdings: List<Holding>?
) {
  /**
   * Joins label strings from an_2 with each field in declaration order; a null product or holdings
   * list appears as the text null.
   */
  override fun toString(): String =
      an_2.a(30225) + typename + an_2.a(30226) + id + an_2.a(30227) + product + an_2.a(30228) + holdings + an_2.a(30229)

  /**
   * Folds the fields in declaration order with the multiplier 31, and a null field adds 0; with a
   * typename hash of 1, an id hash of 2 and both nullable fields null, the result is
   * ((1*31+2)*31+0)*31+0 = 31713.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + (product?.hashCode() ?: 0)
    result = 31 * result + (holdings?.hashCode() ?: 0)
    return result
  }

  /**
   * Checks identity first, then compares the fields in declaration order and stops at the first
   * difference; it covers the same fields as hashCode, so equal values hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InvestmentProductDetails) return false
    if (this.typename != other.typename) return false
    if (this.id != other.id) return false
    if (this.product != other.product) return false
    if (this.holdings != other.holdings) return false
    return true
  }

  /**
   * Product read from the root's fields[2]; displayBalance is required, while asInvestment may be
   * null.
   */
  data class Product2(
    val typename: String,
    val id: String,
    val name: String,
    val category: String,
    val status: String,
    val displayBalance: ProductDisplayBalance,
    val asInvestment: AsInvestment?
  ) {
    override fun toString(): String =
        an_2.a(16584) + typename + an_2.a(16585) + id + an_2.a(16586) + name + an_2.a(16587) + category +
            an_2.a(16588) + status + an_2.a(16589) + displayBalance + an_2.a(16590) + asInvestment + an_2.a(16591)

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + category.hashCode()
      result = 31 * result + status.hashCode()
      result = 31 * result + displayBalance.hashCode()
      result = 31 * result + (asInvestment?.hashCode() ?: 0)
      return result
    }

    /**
     * Equality includes asInvestment, so two products with identical scalar fields still differ if
     * only one of them has an investment view.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Product2) return false
      if (this.typename != other.typename) return false
      if (this.id != other.id) return false
      if (this.name != other.name) return false
      if (this.category != other.category) return false
      if (this.status != other.status) return false
      if (this.displayBalance != other.displayBalance) return false
      if (this.asInvestment != other.asInvestment) return false
      return true
    }

    companion object {
      /**
       * invoke reads entries 0 to 6 by index in this order; entry 1 must stay the one built by
       * b_2.b because invoke casts it to ResponseField.d_2, and entry 6 is built from a list
       * rather than a key.
       */
      val fields: Array<ResponseField> = arrayOf(
        an_2.a(16577).let { ResponseField.forString(it, it, null, false, null) },
        an_2.a(16578).let { ResponseField.forCustomType(it, it, null, false, CustomType.ID, null) },
        an_2.a(16579).let { ResponseField.forString(it, it, null, false, null) },
        an_2.a(16580).let { ResponseField.forString(it, it, null, false, null) },
        an_2.a(16581).let { ResponseField.forString(it, it, null, false, null) },
        an_2.a(16582).let { ResponseField.forObject(it, it, null, false, null) },
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(16583)))))
      )
    }
  }

  /**
   * Wraps the product's display balance fragment; it is a different type from
   * AsInvestmentDisplayBalance, so the two never compare equal even with identical contents.
   */
  data class ProductDisplayBalance(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String =
        an_2.a(16629) + typename + an_2.a(16630) + fragments + an_2.a(16631)

    /**
     * With a typename hash of 5 and a fragments hash of 7, this gives 5*31+7 = 162.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProductDisplayBalance) return false
      if (this.typename != other.typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    /**
     * Holds the single DisplayBalanceFields fragment; equality and hashing defer entirely to it.
     */
    data class Fragments(
      val displayBalanceFields: DisplayBalanceFields
    ) {
      override fun toString(): String = an_2.a(931) + displayBalanceFields + an_2.a(932)

      override fun hashCode(): Int {
        return displayBalanceFields.hashCode()
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.displayBalanceFields != other.displayBalanceFields) return false
        return true
      }

      companion object {
        /**
         * A single FRAGMENT entry with an empty argument map and an empty condition list; invoke
         * reads it through index 0 and demands a non-null result.
         */
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(929), an_2.a(930), emptyList()))
      }
    }

    companion object {
      /**
       * Both entries are built from the same key; invoke reads only index 0, and that value
       * becomes the typename.
       */
      val fields: Array<ResponseField> = an_2.a(16628).let { typenameKey ->
        arrayOf(
          ResponseField.forString(typenameKey, typenameKey, null, false, null),
          ResponseField.forString(typenameKey, typenameKey, null, false, null)
        )
      }
    }
  }

  /**
   * Optional investment view of the product; it repeats the product's scalar fields and adds a
   * required balance plus a nullable last-update date and gain or loss.
   */
  data class AsInvestment(
    val typename: String,
    val id: String,
    val name: String,
    val category: String,
    val status: String,
    val displayBalance: AsInvestmentDisplayBalance,
    val lastUpdateDate: LastUpdateDate?,
    val unrealizedGainOrLoss: UnrealizedGainOrLoss?
  ) {
    override fun toString(): String =
        an_2.a(16610) + typename + an_2.a(16611) + id + an_2.a(16612) + name + an_2.a(16613) + category +
            an_2.a(16614) + status + an_2.a(16615) + displayBalance + an_2.a(16616) + lastUpdateDate +
            an_2.a(16617) + unrealizedGainOrLoss + an_2.a(16618)

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + category.hashCode()
      result = 31 * result + status.hashCode()
      result = 31 * result + displayBalance.hashCode()
      result = 31 * result + (lastUpdateDate?.hashCode() ?: 0)
      result = 31 * result + (unrealizedGainOrLoss?.hashCode() ?: 0)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsInvestment) return false
      if (this.typename != other.typename) return false
      if (this.id != other.id) return false
      if (this.name != other.name) return false
      if (this.category != other.category) return false
      if (this.status != other.status) return false
      if (this.displayBalance != other.displayBalance) return false
      if (this.lastUpdateDate != other.lastUpdateDate) return false
      if (this.unrealizedGainOrLoss != other.unrealizedGainOrLoss) return false
      return true
    }

    companion object {
      /**
       * invoke reads these entries by index; entries 6 and 7 take true as their last argument,
       * unlike the rest, and their reads carry no !!, so lastUpdateDate and unrealizedGainOrLoss
       * may be null.
       */
      val fields: Array<ResponseField> = arrayOf(
        an_2.a(16602).let { ResponseField.forString(it, it, null, false, null) },
        an_2.a(16603).let { ResponseField.forCustomType(it, it, null, false, CustomType.ID, null) },
        an_2.a(16604).let { ResponseField.forString(it, it, null, false, null) },
        an_2.a(16605).let { ResponseField.forString(it, it, null, false, null) },
        an_2.a(16606).let { ResponseField.forString(it, it, null, false, null) },
        an_2.a(16607).let { ResponseField.forObject(it, it, null, false, null) },
        an_2.a(16608).let { ResponseField.forObject(it, it, null, true, null) },
        an_2.a(16609).let { ResponseField.forObject(it, it, null, true, null) }
      )
    }
  }

  /**
   * Same shape as ProductDisplayBalance but a separate type, so it only equals another
   * AsInvestmentDisplayBalance.
   */
  data class AsInvestmentDisplayBalance(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String =
        an_2.a(16638) + typename + an_2.a(16639) + fragments + an_2.a(16640)

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsInvestmentDisplayBalance) return false
      if (this.typename != other.typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    data class Fragments(
      val displayBalanceFields: DisplayBalanceFields
    ) {
      override fun toString(): String = an_2.a(43016) + displayBalanceFields + an_2.a(43017)

      override fun hashCode(): Int {
        return displayBalanceFields.hashCode()
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.displayBalanceFields != other.displayBalanceFields) return false
        return true
      }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(43014), an_2.a(43015), emptyList()))
      }
    }

    companion object {
      val fields: Array<ResponseField> = an_2.a(16637).let { typenameKey ->
        arrayOf(
          ResponseField.forString(typenameKey, typenameKey, null, false, null),
          ResponseField.forString(typenameKey, typenameKey, null, false, null)
        )
      }
    }
  }

  /**
   * Wraps a DateFields fragment under the name lastUpdateDateFields; invoke builds it only from
   * AsInvestment.fields[6].
   */
  data class LastUpdateDate(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String = an_2.a(16508) + typename + an_2.a(16509) + fragments + an_2.a(16510)

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LastUpdateDate) return false
      if (this.typename != other.typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    data class Fragments(
      val lastUpdateDateFields: DateFields
    ) {
      override fun toString(): String = an_2.a(27759) + lastUpdateDateFields + an_2.a(27760)

      override fun hashCode(): Int {
        return lastUpdateDateFields.hashCode()
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.lastUpdateDateFields != other.lastUpdateDateFields) return false
        return true
      }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(27757), an_2.a(27758), emptyList()))
      }
    }

    companion object {
      val fields: Array<ResponseField> = an_2.a(16507).let { typenameKey ->
        arrayOf(
          ResponseField.forString(typenameKey, typenameKey, null, false, null),
          ResponseField.forString(typenameKey, typenameKey, null, false, null)
        )
      }
    }
  }

  /**
   * Wraps a GrowthFields fragment produced by GrowthFields.fromReader and appears only inside
   * AsInvestment.
   */
  data class UnrealizedGainOrLoss(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String = an_2.a(16539) + typename + an_2.a(16540) + fragments + an_2.a(16541)

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnrealizedGainOrLoss) return false
      if (this.typename != other.typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    data class Fragments(
      val growthFields: GrowthFields
    ) {
      override fun toString(): String = an_2.a(49228) + growthFields + an_2.a(49229)

      override fun hashCode(): Int {
        return growthFields.hashCode()
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.growthFields != other.growthFields) return false
        return true
      }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(49226), an_2.a(49227), emptyList()))
      }
    }

    companion object {
      val fields: Array<ResponseField> = an_2.a(16538).let { typenameKey ->
        arrayOf(
          ResponseField.forString(typenameKey, typenameKey, null, false, null),
          ResponseField.forString(typenameKey, typenameKey, null, false, null)
        )
      }
    }
  }

  /**
   * One element of the holdings list, carrying a HoldingDetail fragment produced by
   * HoldingDetail.fromResponse.
   */
  data class Holding(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String = an_2.a(16535) + typename + an_2.a(16536) + fragments + an_2.a(16537)

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Holding) return false
      if (this.typename != other.typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    data class Fragments(
      val holdingDetail: HoldingDetail
    ) {
      override fun toString(): String = an_2.a(14259) + holdingDetail + an_2.a(14260)

      override fun hashCode(): Int {
        return holdingDetail.hashCode()
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.holdingDetail != other.holdingDetail) return false
        return true
      }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(an_2.a(14257), an_2.a(14258), emptyList()))
      }
    }

    companion object {
      val fields: Array<ResponseField> = an_2.a(16534).let { typenameKey ->
        arrayOf(
          ResponseField.forString(typenameKey, typenameKey, null, false, null),
          ResponseField.forString(typenameKey, typenameKey, null, false, null)
        )
      }
    }
  }

  companion object {
    /**
     * invoke relies on this order: entry 0 for typename, entry 1 for id (cast to
     * ResponseField.d_2), entry 2 for the product object and entry 3 for the holdings list; the
     * last two take true as their final argument.
     */
    val fields: Array<ResponseField> = arrayOf(
      an_2.a(30221).let { ResponseField.forString(it, it, null, false, null) },
      an_2.a(30222).let { ResponseField.forCustomType(it, it, null, false, CustomType.ID, null) },
      an_2.a(30223).let { ResponseField.forObject(it, it, null, true, null) },
      an_2.a(30224).let { ResponseField.forList(it, it, null, true, null) }
    )

    /**
     * Reads inside Reader.run so the reader's members are called unqualified; every !! turns a
     * missing required value into a NullPointerException, which aborts the whole parse.
     */
    operator fun invoke(Reader: ResponseReader): InvestmentProductDetails = Reader.run {
      val __typename = readString(fields[0])!!
      // The cast relies on fields[1] being the entry built by b_2.b; an entry of any other kind
      // throws ClassCastException here.
      val id = readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
      // No !! here, so a null result leaves product null; inside the lambda, __typename and id
      // shadow the outer ones, which are still the values used for the root.
      val product = readObject(fields[2]) { reader ->
        reader.run {
          val __typename = readString(Product2.fields[0])!!
          val id = readCustomType<String>(Product2.fields[1] as ResponseField.CustomTypeField)!!
          val name = readString(Product2.fields[2])!!
          val category = readString(Product2.fields[3])!!
          val status = readString(Product2.fields[4])!!
          // Required: the !! after the block throws if no balance comes back.
          val displayBalance = readObject(Product2.fields[5]) { reader ->
            reader.run {
              val __typename = readString(ProductDisplayBalance.fields[0])!!
              // The fragment is read through Fragments.fields[0] rather than
              // ProductDisplayBalance.fields, and DisplayBalanceFields builds itself from the
              // fragment reader.
              val displayBalanceFields = readFragment(ProductDisplayBalance.Fragments.fields[0]) { fragmentReader ->
                DisplayBalanceFields(fragmentReader)
              }!!
              ProductDisplayBalance(__typename, ProductDisplayBalance.Fragments(
                displayBalanceFields = displayBalanceFields
              ))
            }
          }!!
          // Index 6 is read with the same call that fragments use and without !!, so a product may
          // lack the investment view entirely.
          val asInvestment = readFragment(Product2.fields[6]) { reader ->
            reader.run {
              val __typename = readString(AsInvestment.fields[0])!!
              val id = readCustomType<String>(AsInvestment.fields[1] as ResponseField.CustomTypeField)!!
              val name = readString(AsInvestment.fields[2])!!
              val category = readString(AsInvestment.fields[3])!!
              val status = readString(AsInvestment.fields[4])!!
              val displayBalance = readObject(AsInvestment.fields[5]) { reader ->
                reader.run {
                  val __typename = readString(AsInvestmentDisplayBalance.fields[0])!!
                  val displayBalanceFields = readFragment(AsInvestmentDisplayBalance.Fragments.fields[0]) { fragmentReader ->
                    DisplayBalanceFields(fragmentReader)
                  }!!
                  AsInvestmentDisplayBalance(__typename, AsInvestmentDisplayBalance.Fragments(
                    displayBalanceFields = displayBalanceFields
                  ))
                }
              }!!
              // No !! on the outer read, so a missing date leaves lastUpdateDate null; inside a
              // present date, the typename and the DateFields fragment are still required.
              val lastUpdateDate = readObject(AsInvestment.fields[6]) { reader ->
                reader.run {
                  val __typename = readString(LastUpdateDate.fields[0])!!
                  val dateFields = readFragment(LastUpdateDate.Fragments.fields[0]) { fragmentReader ->
                    DateFields(fragmentReader)
                  }!!
                  LastUpdateDate(__typename, LastUpdateDate.Fragments(
                    lastUpdateDateFields = dateFields
                  ))
                }
              }
              // Follows the same pattern as the date: optional as a whole, with required fields
              // inside.
              val unrealizedGainOrLoss = readObject(AsInvestment.fields[7]) { reader ->
                reader.run {
                  val __typename = readString(UnrealizedGainOrLoss.fields[0])!!
                  val growthFields = readFragment(UnrealizedGainOrLoss.Fragments.fields[0]) { fragmentReader ->
                    GrowthFields.invoke(fragmentReader)
                  }!!
                  UnrealizedGainOrLoss(__typename, UnrealizedGainOrLoss.Fragments(
                    growthFields = growthFields
                  ))
                }
              }
              // Built only after every nested read has finished, so any !! failure inside throws
              // before an AsInvestment exists.
              AsInvestment(
                typename = __typename,
                id = id,
                name = name,
                category = category,
                status = status,
                displayBalance = displayBalance,
                lastUpdateDate = lastUpdateDate,
                unrealizedGainOrLoss = unrealizedGainOrLoss
              )
            }
          }
          Product2(
            typename = __typename,
            id = id,
            name = name,
            category = category,
            status = status,
            displayBalance = displayBalance,
            asInvestment = asInvestment
          )
        }
      }
      // Holdings come from the list entry at fields[3]; each item lambda gets its own reader and
      // must yield a Holding whose typename and HoldingDetail are both present.
      val holdings = readList(fields[3]) { listItemReader ->
        listItemReader.readObject { reader ->
          reader.run {
            val __typename = readString(Holding.fields[0])!!
            val holdingDetail = readFragment(Holding.Fragments.fields[0]) { fragmentReader ->
              HoldingDetail.fromResponse(fragmentReader)
            }!!
            Holding(__typename, Holding.Fragments(
              holdingDetail = holdingDetail
            ))
          }
        }
      }?.map {
        // A null item throws NullPointerException, while a null list skips map and leaves holdings
        // null; an empty list stays empty.
        it!!
      }
      // Uses the outer __typename and id from the first two reads, not the shadowed copies inside
      // the product block.
      InvestmentProductDetails(
        typename = __typename,
        id = id,
        product = product,
        holdings = holdings
      )
    }
  }
}
