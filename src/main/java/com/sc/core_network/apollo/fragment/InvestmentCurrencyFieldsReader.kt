/*
 * Builds ProductDetailFields from the five entries of ProductDetailFields.fields in
 * index order, passing entries 2 to 4 to the percentage, local-currency and foreign-currency value
 * readers.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object InvestmentCurrencyFieldsReader : Function1<ResponseReader, ProductDetailFields> {
  override
  /**
   * Every argument carries !!, so a null at any of the five fields throws NullPointerException and
   * no partial object is made.
   */
  fun invoke(reader: ResponseReader): ProductDetailFields = ProductDetailFields(
        reader.readString(ProductDetailFields.fields[0])!!,
        reader.readString(ProductDetailFields.fields[1])!!,
        reader.readObject<ProductDetailFields.ImageInfo>(ProductDetailFields.fields[2]) {
          UnrealizedPercentageReader(it)
        }!!,
        reader.readObject<ProductDetailFields.PriceInfo>(ProductDetailFields.fields[3]) {
          TotalLocalCurrencyValueReader(it)
        }!!,
        reader.readObject<ProductDetailFields.ItemRef>(ProductDetailFields.fields[4]) {
          TotalForeignCurrencyValueReader(it)
        }!!)
}
