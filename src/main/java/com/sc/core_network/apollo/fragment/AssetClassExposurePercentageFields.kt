/*
 * Reads a Money2 by passing the reader to Money2.MoneyMapper.fromReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object AssetClassExposurePercentageFields : (ResponseReader) -> Money2 {
  override fun invoke(reader: ResponseReader): Money2 {
    return Money2.invoke(reader)
  }
}
