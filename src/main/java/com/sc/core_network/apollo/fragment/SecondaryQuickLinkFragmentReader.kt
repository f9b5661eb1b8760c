/*
 * Maps the detailsSecondaryQuickLinks fragment by calling ErrorFields.fromResponse on the reader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

object SecondaryQuickLinkFragmentReader : (ResponseReader) -> ErrorFields {
    override operator fun invoke(reader: ResponseReader): ErrorFields = ErrorFields.fromResponse(reader)
}
