/*
 * Reads one statementBackPage list item with readString and returns that String unchanged.
 */
package com.welnozo.estatement

import apollo.reader.l_2

internal object StatementBackPageReader : Function1<l_2.a_2, String> {
    override operator fun invoke(reader: l_2.a_2): String {
        val value = reader.readString()

        return value
    }
}
