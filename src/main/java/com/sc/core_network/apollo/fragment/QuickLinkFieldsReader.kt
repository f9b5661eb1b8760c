/*
 * Maps the single quickLink fragment by calling QuickLinkFields.read on the reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object QuickLinkFieldsReader : (ResponseReader) -> QuickLinkFields {
    override operator fun invoke(reader: ResponseReader): QuickLinkFields = QuickLinkFields.read(reader)
}
