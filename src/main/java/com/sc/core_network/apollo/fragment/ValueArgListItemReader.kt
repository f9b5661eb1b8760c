/*
 * Reads one element of a DynamicStringValueItemFragment.ValueArg list. The list item is opened as
 * an object and its key string is read. Its single fragment field is then decoded into a
 * KeyValueFragment built from three required strings.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.AccountLabel as KeyValueFragment


/**
 *  ValueArgListItemReader is the reader for a ValueArg list item in DynamicStringValueItemFragment
 * */
@Suppress("ClassName")
internal object ValueArgListItemReader :
    Function1<ResponseReader.ListItemReader, DynamicStringValueItemFragment.AccountListItem> {
    /**
     * Every read here uses !!, so a missing key, a missing fragment or any missing
     * KeyValueFragment string throws NullPointerException instead of producing a partial ValueArg.
     */
    override operator fun invoke(reader: ResponseReader.ListItemReader): DynamicStringValueItemFragment.AccountListItem =
        reader.readObject { reader: ResponseReader ->
            DynamicStringValueItemFragment.AccountListItem(
                key = reader.readString(DynamicStringValueItemFragment.AccountListItem.FIELDS[0])!!,
                fragment = DynamicStringValueItemFragment.AccountListItem.AccountListItemFragment(
                    reader.readFragment(
                        DynamicStringValueItemFragment.AccountListItem.AccountListItemFragment.FIELDS[0]
                    ) { reader: ResponseReader ->
                        KeyValueFragment(
                            reader.readString(KeyValueFragment.FIELDS[0])!!,
                            reader.readString(KeyValueFragment.FIELDS[1])!!,
                            reader.readString(KeyValueFragment.FIELDS[2])!!
                        )
                    }!!
                )
            )
        }
}
