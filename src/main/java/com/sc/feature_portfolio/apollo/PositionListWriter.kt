/*
 * Writes each position as one list item through its own marshaller, keeping list order. A null
 * list writes no items at all.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


public object PositionListWriter : (List<PortfolioQuery.Position>?, ResponseWriter.ListItemWriter) -> Unit {
    public override fun invoke(list: List<PortfolioQuery.Position>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            list.forEach { value ->
                listItemWriter.writeObject(app.apollo.marshal.AssetAllocationWriter(value))
            }
        }
    }
}
