/*
 * The notes a time-deposit product detail can carry (ProductNoteKeys maps each to its label key):
 * six for non-CDA deposits and five for CDA ones. value is the note's code, the entry name (the
 * tree holds no other value for it).
 */
package com.sc.feature_portfolio.product_details.ui.model

enum class TDNoteValue {
    NO_CDA_NOTE1,
    NO_CDA_NOTE2,
    NO_CDA_NOTE3,
    NO_CDA_NOTE4,
    NO_CDA_NOTE5,
    NO_CDA_NOTE6,
    CDA_NOTE1,
    CDA_NOTE2,
    CDA_NOTE3,
    CDA_NOTE4,
    CDA_NOTE5;

    val value: String get() = name
}
