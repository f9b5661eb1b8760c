/*
 * Maps the detailsPrimaryQuickLinks fragment by calling ErrorFields.fromResponse on the reader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader

object PrimaryQuickLinkFragmentReader : (ResponseReader) -> ErrorFields {
    override operator fun invoke(reader: ResponseReader): ErrorFields = ErrorFields.fromResponse(reader)
}
