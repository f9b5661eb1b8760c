/*
 * Reads a Money2 by passing the reader to Money2.MoneyMapper.fromReader.
 */
package com.sc.core_network.apollo.fragment

object AssetClassExposurePercentageFields : (q7.l_2) -> Money2 {
  override fun invoke(reader: q7.l_2): Money2 {
    return Money2.MoneyMapper.fromReader(reader)
  }
}
