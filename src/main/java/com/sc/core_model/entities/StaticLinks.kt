/*
 * Fixed content blocks a transfer screen can show: the FX rate, a note to read, a terms checkbox.
 */
package com.sc.core_model.entities

enum class StaticLinks {
    FX_RATE,
    READ_NOTE,
    TNC_CHECKBOX
}
