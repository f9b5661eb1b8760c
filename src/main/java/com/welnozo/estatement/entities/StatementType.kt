/*
 * Kinds of statement document, with an empty companion object.
 */
package com.welnozo.estatement.entities

enum class StatementType {
    ESTATEMENT, EADVICE, UKRND;

    companion object
}
