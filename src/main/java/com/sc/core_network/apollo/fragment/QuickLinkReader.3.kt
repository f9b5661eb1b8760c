/*
 * Wraps QuickLinkFields.read as an (l_2) -> QuickLinkFields function object.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object QuickLinkReader : (l_2) -> QuickLinkFields {
    override fun invoke(reader: l_2): QuickLinkFields {
        return QuickLinkFields.read(reader)
    }
}
