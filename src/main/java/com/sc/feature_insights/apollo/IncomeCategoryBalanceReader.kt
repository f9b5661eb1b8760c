/*
 * Reads the income category balance fragment by delegating to BalanceCategory's invoke.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.BalanceCategory
import com.apollographql.apollo.api.internal.ResponseReader

val IncomeCategoryBalanceReader: (ResponseReader) -> BalanceCategory = {
    BalanceCategory.invoke(it)
}
