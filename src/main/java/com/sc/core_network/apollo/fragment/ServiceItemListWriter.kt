/*
 * Passes each ServiceItem to listItemWriter.b, wrapped in ServiceItemMarshaller, and passes null
 * for a null element. A null list makes no calls at all.
 */
package com.sc.core_network.apollo.fragment

import marshallers.ServiceItemMarshaller

object ServiceItemListWriter : Function2<List<AccountFragment2.ServiceItem?>?, q7.p_2.a_2, Unit> {
    override operator fun invoke(serviceItemList: List<AccountFragment2.ServiceItem?>?, listItemWriter: q7.p_2.a_2) {
        serviceItemList?.forEach { listItemWriter.b(it?.let { item -> ServiceItemMarshaller(item) }) }
    }
}
