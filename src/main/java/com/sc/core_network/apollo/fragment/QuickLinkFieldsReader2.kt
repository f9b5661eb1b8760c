/*
 * Wraps QuickLinkFields.read as an (l_2) -> QuickLinkFields function object.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object QuickLinkFieldsReader2 : (ResponseReader) -> QuickLinkFields {
    override fun invoke(reader: ResponseReader): QuickLinkFields {
        return QuickLinkFields.read(reader)
    }
}
