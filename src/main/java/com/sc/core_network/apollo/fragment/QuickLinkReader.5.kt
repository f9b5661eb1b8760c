/*
 * Builds an ErrorFields by handing the whole reader to ErrorFields.fromResponse.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object QuickLinkReader : Function1<l_2, ErrorFields> {
    override fun invoke(reader: l_2): ErrorFields = ErrorFields.fromResponse(reader)
}
