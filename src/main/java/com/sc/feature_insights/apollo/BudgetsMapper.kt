package com.sc.feature_insights.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.Budgets

object BudgetsMapper : (ResponseReader) -> Budgets {
    override fun invoke(reader: ResponseReader): Budgets = Budgets.invoke(
        reader
    ) 
}
