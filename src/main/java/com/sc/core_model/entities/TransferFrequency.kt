/*
 * How often a transfer repeats; UNKNOWN__ stands for a value this build does not know.
 */
package com.sc.core_model.entities

enum class TransferFrequency {
    ONCE, DAILY, WEEKLY, MONTHLY, QUARTERLY, YEARLY, UNKNOWN__
}
