/*
 * Reads a top-level assets response made of a type name plus AssetsData, which holds two optional
 * fragments, a TotalAssets and a HoldingFields. Companion invoke drives the whole read, calling
 * the reader once for the type name and then once per fragment with a lambda that receives a
 * nested reader. The total-assets lambda builds TotalAssets, Asset and AssetValue by hand from
 * their FIELDS and hands the innermost object to Amount.invoke, while the second fragment goes to
 * the HoldingFields constructor. The data classes only hold the result and compare it by value.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

data class AssetsResponse(
  val __typename: String,
  val data: AssetsData
) {
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = result * 31 + data.hashCode()
    return result
  }

  override fun toString(): String = StringLookup.lookup(18127) + __typename + StringLookup.lookup(18128) + data +
      StringLookup.lookup(18129)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is AssetsResponse) return false

    val left = this
    val right = other

    if (left.__typename != right.__typename) return false

    if (left.data != right.data) return false

    return true
  }

  /**
   * Both properties are nullable, and invoke stores whatever the reader's lambdas produce, so
   * either may be null.
   */
  data class AssetsData(
    val totalAssets: TotalAssets?,
    val ngErrorFields: HoldingFields?
  ) {
    /**
     * Starts from the total's hash, or 0 when it is absent, so an AssetsData with both fragments
     * missing hashes to 0.
     */
    override fun hashCode(): Int {
      var result = (totalAssets?.hashCode() ?: 0)
      result = result * 31 + (ngErrorFields?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = StringLookup.lookup(33126) + totalAssets + StringLookup.lookup(33127) +
        ngErrorFields + StringLookup.lookup(33128)

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is AssetsData) return false

      val left = this
      val right = other

      if (left.totalAssets != right.totalAssets) return false

      if (left.ngErrorFields != right.ngErrorFields) return false

      return true
    }

    companion object {
      /**
       * Each entry is a FRAGMENT whose TypeNameCondition lists one type name; invoke uses index 0
       * for totalAssets and index 1 for ngErrorFields, so the order here must match.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(33121), StringLookup.lookup(33122),
              listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.lookup(33120))))),
          ResponseField.forFragment(StringLookup.lookup(33124), StringLookup.lookup(33125),
              listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.lookup(33123)))))
      )
    }
  }

  companion object {
    val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.lookup(18126), StringLookup.lookup(18126), null, false, null),
        ResponseField.forString(StringLookup.lookup(18126), StringLookup.lookup(18126), null, false, null)
    )

    // Reads the type name, then each fragment of AssetsData.
    fun invoke(reader: ResponseReader): AssetsResponse = AssetsResponse(
        __typename = reader.readString(FIELDS[0])!!,
        data = AssetsData(
            totalAssets = reader.readFragment(AssetsData.FIELDS[0]) { totalAssetsReader ->
              TotalAssets(
                  __typename = totalAssetsReader.readString(TotalAssets.FIELDS[0])!!,
                  title = totalAssetsReader.readString(TotalAssets.FIELDS[1])!!,
                  assets = totalAssetsReader.readFragment(TotalAssets.FIELDS[2]) { assetReader ->
                    TotalAssets.Asset(
                        __typename = assetReader.readString(TotalAssets.Asset.FIELDS[0])!!,
                        value = TotalAssets.Asset.AssetValue(
                            amount = assetReader.readFragment(TotalAssets.Asset.AssetValue.FIELDS[0]) { amountReader ->
                              Amount.invoke(amountReader)
                            }!!
                        )
                    )
                  }
              )
            },
            ngErrorFields = reader.readFragment(AssetsData.FIELDS[1]) { fieldsReader ->
              HoldingFields(fieldsReader.readString(HoldingFields.FIELDS[0])!!,
                  fieldsReader.readString(HoldingFields.FIELDS[1])!!, fieldsReader.readString(HoldingFields.FIELDS[2])!!)
            }
        )
    )
  }
}
