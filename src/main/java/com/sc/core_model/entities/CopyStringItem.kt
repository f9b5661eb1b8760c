/*
 * An Item that shows its copyable value as displayValue; toString writes each field in declaration
 * order into one StringBuilder, with looked-up fragments between them.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class CopyStringItem(
    override val name: String,
    override val status: BalanceStatusEntity,
    override val link: String,
    val icon: String?,
    val value: String
) : Item {
    override val displayValue: String
        get() = value

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringLookup.get(20183))
        builder.append(name)
        builder.append(StringLookup.get(20184))
        builder.append(status)
        builder.append(StringLookup.get(20185))
        // Link and the nullable icon are appended, then value and the closing fragment.
        builder.append(link).append(StringLookup.get(20186)).append(icon).append(StringLookup.get(20187))
        return builder.append(value).append(StringLookup.get(20188)).toString()
    }
}
