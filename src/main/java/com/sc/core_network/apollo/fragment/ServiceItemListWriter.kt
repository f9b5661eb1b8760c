/*
 * Passes each ServiceItem to listItemWriter.b, wrapped in ServiceItemMarshaller, and passes null
 * for a null element. A null list makes no calls at all.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.RecentWrapperWriter as ServiceItemMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object ServiceItemListWriter : Function2<List<AccountFragment2.RecentActivity?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(serviceItemList: List<AccountFragment2.RecentActivity?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        serviceItemList?.forEach { listItemWriter.writeObject(it?.let { item -> ServiceItemMarshaller(item) }) }
    }
}
