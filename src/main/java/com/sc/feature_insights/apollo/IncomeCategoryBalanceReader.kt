/*
 * Reads the income category balance fragment by delegating to BalanceCategory's invoke.
 */
package com.sc.feature_insights.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.BalanceCategory

val IncomeCategoryBalanceReader: (ResponseReader) -> BalanceCategory = {
    BalanceCategory.invoke(it)
}
