/*
 * Writes overdraft accounts in list order, passing each non-null OverdraftAccount to
 * PlanFragmentMarshaller and calling writeObject once per entry so that positions are kept.
 */
package com.sc.feature_invest.apollo

import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.PowerDetail as OverdraftAccount
import invest.marshal.PlanFragmentMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object OverdraftAccountsWriter :
        Function2<List<OverdraftAccount?>?, ResponseWriter.ListItemWriter, Unit> {
    // Null entries are written as null objects.
    override fun invoke(list: List<OverdraftAccount?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // When the list itself is null, the ?. call skips the loop and nothing is written.
        list?.forEach { overdraftAccount ->
            listItemWriter.writeObject(
                    if (overdraftAccount != null) PlanFragmentMarshaller(
                            overdraftAccount
                    ) else null
            )
        }
    }
}
