/*
 * Reads the spend category balance fragment by delegating to BalanceCategory's invoke.
 */
package com.sc.feature_insights.apollo

import com.sc.core_network.apollo.fragment.BalanceCategory
import com.apollographql.apollo.api.internal.ResponseReader

val SpendCategoryBalanceReader: (ResponseReader) -> BalanceCategory = {
    BalanceCategory.invoke(it)
}
