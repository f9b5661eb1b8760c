/*
 * Wraps ErrorFields.fromResponse as a function object that HeaderReader hands to readFragment.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.ErrorFields
import com.apollographql.apollo.api.internal.ResponseReader

object HeaderErrorFieldsReader : (ResponseReader) -> ErrorFields {
    override fun invoke(reader: ResponseReader): ErrorFields = ErrorFields.fromResponse(reader)
}
