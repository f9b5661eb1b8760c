/*
 * Wraps QuickLinkDisplay.fromResponse as a function object that maps a ResponseReader to
 * QuickLinkDisplay.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object QuickLinkDisplayReader : (ResponseReader) -> ErrorDetailFields {
    override fun invoke(reader: ResponseReader): ErrorDetailFields {
        return ErrorDetailFields.fromResponse(reader)
    }
}
