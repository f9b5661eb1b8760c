/*
 * Wraps ErrorFields.fromResponse as a function object that HeaderReader hands to readFragment.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.ErrorFields

object HeaderErrorFieldsReader : (ResponseReader) -> ErrorFields {
    override fun invoke(reader: ResponseReader): ErrorFields = ErrorFields.fromResponse(reader)
}
