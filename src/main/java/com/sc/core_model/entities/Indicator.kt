/*
 * The sign of a change in value.
 */
package com.sc.core_model.entities

enum class Indicator {
    POSITIVE,
    NEGATIVE,
    NONE,
    UNDEFINED
}
