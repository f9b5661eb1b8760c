/*
 * Maps each quickLinks element's fragment by calling QuickLinkFields.read on the reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object RelatedLinkFieldsReader : (ResponseReader) -> QuickLinkFields {
    override operator fun invoke(reader: ResponseReader): QuickLinkFields = QuickLinkFields.read(reader)
}
