/*
 * What a table cell shows at its end: nothing, or the disclosure arrow of a row that opens more.
 */
package com.belrazo.tablemodel;

public enum AccessoryType {
    NONE,
    DISCLOSURE
}
