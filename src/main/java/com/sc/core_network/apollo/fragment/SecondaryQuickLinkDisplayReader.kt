/*
 * Maps a ResponseReader to a QuickLinkDisplay with the same fromResponse call that
 * QuickLinkDisplayReader uses.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object SecondaryQuickLinkDisplayReader : (ResponseReader) -> ErrorDetailFields {
    override fun invoke(response: ResponseReader): ErrorDetailFields {
        return ErrorDetailFields.fromResponse(response)
    }
}
