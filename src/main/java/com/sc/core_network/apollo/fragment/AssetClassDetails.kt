/*
 * Models an asset class from a GraphQL response and builds it from a ResponseReader; the asset
 * class has an optional product, an optional list of holdings and nested fragment types. Each
 * type's companion FIELDS array lists the response fields it needs, and invoke reads them by
 * position, so the array order must match the indexes used in invoke. Nested values are read
 * inside callbacks that receive a reader for the child object. Required values are forced with !!,
 * so a missing one throws NullPointerException instead of producing a partial object.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

data class AssetClassDetails(
  val id: String,
  val product: Product?,
  val holdings: List<Holding>?,
  val name: String
) {
  data class Product(
    val id: String,
    val name: String,
    val category: String,
    val displayBalance: DisplayBalance,
    val description: String
  ) {
    companion object {
      /**
       * Positions here are fixed: invoke reads index 0 as id through index 4 as description, so
       * reordering this array changes which value lands in which property.
       */
      val FIELDS: Array<ResponseField> = run {
          val __id = ResponseField.forCustomType(StringLookup.lookup(36319), StringLookup.lookup(36319), null, false, CustomType.ID, null)
          val __name = ResponseField.forString(StringLookup.lookup(36320), StringLookup.lookup(36320), null, false, null)
          val __category = ResponseField.forString(StringLookup.lookup(36321), StringLookup.lookup(36321), null, false, null)
          val __displayBalance = ResponseField.forObject(StringLookup.lookup(36322), StringLookup.lookup(36322), null, false, null)
          val __description = ResponseField.forString(StringLookup.lookup(36323), StringLookup.lookup(36323), null, false, null)
        arrayOf(__id, __name, __category, __displayBalance, __description)
      }
    }
  }

  data class DisplayBalance(
    val typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val displayBalanceFields: DisplayBalanceFields
    ) {
      companion object {
        val FIELDS: Array<ResponseField> = run {
            val __displayBalanceFields = ResponseField.forFragment(StringLookup.lookup(5120),
                StringLookup.lookup(5121), emptyList())
          arrayOf(__displayBalanceFields)
        }
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = run {
          val __typename = ResponseField.forString(StringLookup.lookup(36270), StringLookup.lookup(36270), null, false, null)
          val __fragments = ResponseField.forString(StringLookup.lookup(36270), StringLookup.lookup(36270), null, false, null)
        arrayOf(__typename, __fragments)
      }
    }
  }

  data class Holding(
    val typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val holdingDetail: HoldingDetail
    ) {
      companion object {
        val FIELDS: Array<ResponseField> = run {
            val __holdingDetail = ResponseField.forFragment(StringLookup.lookup(20598),
                StringLookup.lookup(20599), emptyList())
          arrayOf(__holdingDetail)
        }
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = run {
          val __typename = ResponseField.forString(StringLookup.lookup(36276), StringLookup.lookup(36276), null, false, null)
          val __fragments = ResponseField.forString(StringLookup.lookup(36276), StringLookup.lookup(36276), null, false, null)
        arrayOf(__typename, __fragments)
      }
    }
  }

  companion object {
    /**
     * The last argument is true only for product and holdings, the two properties declared
     * nullable; id and name use false.
     */
    val FIELDS: Array<ResponseField> = run {
        val __id = ResponseField.forCustomType(StringLookup.lookup(6075), StringLookup.lookup(6075), null, false, CustomType.ID, null)
        val __product = ResponseField.forObject(StringLookup.lookup(6076), StringLookup.lookup(6076), null, true, null)
        val __holdings = ResponseField.forList(StringLookup.lookup(6077), StringLookup.lookup(6077), null, true, null)
        val __name = ResponseField.forString(StringLookup.lookup(6078), StringLookup.lookup(6078), null, false, null)
      arrayOf(__id, __product, __holdings, __name)
    }

    /**
     * Reads the four top-level fields in FIELDS order. id, name and every required nested value
     * are forced with !!, while a null product or holdings value is kept as null.
     */
    fun invoke(reader: ResponseReader): AssetClassDetails {
      // The id field is declared with CustomType.ID, so it goes through the d_2 cast and is then
      // cast to String; a non-String value throws ClassCastException.
      val id = reader.readCustomType<Any>(FIELDS[0] as ResponseField.CustomTypeField)!! as String
      val product = reader.readObject(FIELDS[1]) { reader ->
        val __id = Product.FIELDS[0]
        val __name = Product.FIELDS[1]
        val __category = Product.FIELDS[2]
        val __displayBalance = Product.FIELDS[3]
        val __description = Product.FIELDS[4]
        Product(id = reader.readCustomType<Any>(__id as ResponseField.CustomTypeField)!! as String, name =
            reader.readString(__name)!!, category = reader.readString(__category)!!, displayBalance =
            reader.readObject(__displayBalance) { reader ->
              val __typename = DisplayBalance.FIELDS[0]
              // Fragment data is read from the same object as the typename
              val __displayBalanceFields = DisplayBalance.Fragments.FIELDS[0]
              // The fragment result is forced with !!, so a balance whose fragment read yields
              // null fails the whole product read.
              DisplayBalance(typename = reader.readString(__typename)!!, fragments =
                  DisplayBalance.Fragments(displayBalanceFields = reader.readFragment(__displayBalanceFields) { reader ->
                    DisplayBalanceFields.map(reader)
                  }!!))
            }!!, description = reader.readString(__description)!!)
      }
      // Each list element is built in its own callback as a Holding with its HoldingDetail
      // fragment. The trailing map forces every element non-null, so a single null item throws,
      // while a null list leaves holdings null.
      val holdings = reader.readList(FIELDS[2]) { reader ->
        reader.readObject { reader ->
          val __typename = Holding.FIELDS[0]
          // Fragment data is read from the same object as the typename
          val __holdingDetail = Holding.Fragments.FIELDS[0]
          Holding(typename = reader.readString(__typename)!!, fragments =
              Holding.Fragments(holdingDetail = reader.readFragment(__holdingDetail) { reader -> HoldingDetail.fromResponse(reader) }!!))
        }
      }?.map { it!! }
      val name = reader.readString(FIELDS[3])!!
      return AssetClassDetails(id = id, product = product, holdings = holdings, name = name)
    }
  }
}
