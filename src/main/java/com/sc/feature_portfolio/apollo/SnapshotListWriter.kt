/*
 * Writes each Snapshot in a list as a nested object using that snapshot's own marshaller; a null
 * list writes nothing.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


object SnapshotListWriter : (List<ProductDetailsQuery.Snapshot>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(snapshotList: List<ProductDetailsQuery.Snapshot>?, listItemWriter: ResponseWriter.ListItemWriter) {
        snapshotList?.forEach { listItem ->
            listItemWriter.writeObject(listItem.marshaller())
        }
    }
}
