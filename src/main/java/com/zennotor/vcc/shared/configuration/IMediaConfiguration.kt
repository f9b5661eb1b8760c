package com.zennotor.vcc.shared.configuration

import com.zennotor.vcc.android.rest.DisableProcessingOption

/** Which incoming media the client leaves unprocessed (a slice of the client application's settings). */
interface IMediaConfiguration {
    fun isAvProcessingDisabled(): DisableProcessingOption?
}
