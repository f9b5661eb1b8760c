/*
 * Builds an ErrorFields by handing the whole reader to ErrorFields.fromResponse.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object ErrorFieldsQuickLinkReader : Function1<ResponseReader, ErrorFields> {
    override fun invoke(reader: ResponseReader): ErrorFields = ErrorFields.fromResponse(reader)
}
