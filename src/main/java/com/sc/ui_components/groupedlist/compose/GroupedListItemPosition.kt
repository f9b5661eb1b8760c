/*
 * Where a row sits in its grouped section, which decides the corners it rounds: the first row
 * (START), a middle row (DEFAULT), the last row (END) or a row alone (SINGLE).
 */
package com.sc.ui_components.groupedlist.compose

enum class GroupedListItemPosition {
    START,
    DEFAULT,
    END,
    SINGLE,
}
