/*
 * Serializes a list of ValueArg items by writing each element as an object through
 * ValueArgMarshaller. Null entries are passed to writeObject as null.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.LeafFragmentMarshaller as ValueArgMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 *  DynamicStringValueItemWriter writes the ValueArg list of DynamicStringValueItemFragment.
 * */
@Suppress("ClassName")
internal object DynamicStringValueItemWriter :
    Function2<List<DynamicStringValueItemFragment.AccountListItem?>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
    override operator fun invoke(
        item: List<DynamicStringValueItemFragment.AccountListItem?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list writes nothing at all.
        item?.forEach { valueArg: DynamicStringValueItemFragment.AccountListItem? ->
            listItemWriter.writeObject(
                if (valueArg != null) ValueArgMarshaller(valueArg) else null
            )
        }
    }
}
