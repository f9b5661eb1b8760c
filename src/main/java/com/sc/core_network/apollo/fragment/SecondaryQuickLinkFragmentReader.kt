/*
 * Maps the detailsSecondaryQuickLinks fragment by calling ErrorFields.fromResponse on the reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object SecondaryQuickLinkFragmentReader : (ResponseReader) -> ErrorFields {
    override operator fun invoke(reader: ResponseReader): ErrorFields = ErrorFields.fromResponse(reader)
}
