/*
 * Holds a title, an optional subtitle and the screen's action callbacks, with hand-written string,
 * equality and hash methods. Equality and hashing cover the same nine fields in the same order, so
 * equal instances hash alike.
 */
package com.sc.feature_notifications.ui.myRM.state

import strings.StringLookup

class MyRMDataState (
    val title: String = StringLookup.lookup(31335),
    val subtitle: String? = StringLookup.lookup(31335),
    val onToggle: (Boolean) -> Unit = { },
    val onRetry: () -> Unit = { },
    val onRefresh: () -> Unit = { },
    val onBack: () -> Unit = { },
    val onSettings: () -> Unit = { },
    val onSave: () -> Unit = { },
    val onClose: () -> Unit = { }, ) {
    // Starts the builder with title and subtitle placed between looked-up separators, then appends
    // each callback and separator in declaration order.
    override fun toString(): String =
        StringBuilder(StringLookup.lookup(31344)).append(title).append(StringLookup.lookup(31345)).append(subtitle).append(StringLookup.lookup(31346))
            .append(onToggle).append(StringLookup.lookup(31347)).append(onRetry)
            .append(StringLookup.lookup(31348)).append(onRefresh).append(StringLookup.lookup(31349))
            .append(onBack).append(StringLookup.lookup(31350)).append(onSettings).append(StringLookup.lookup(31351)).append(onSave).append(StringLookup.lookup(31352)).append(onClose).append(StringLookup.lookup(31353)).toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyRMDataState) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        // Kotlin lambdas compare by identity, so states built with separate lambda instances
        // differ even when their texts match.
        if (onToggle != other.onToggle) return false
        if (onRetry != other.onRetry) return false
        if (onRefresh != other.onRefresh) return false
        if (onBack != other.onBack) return false
        if (onSettings != other.onSettings) return false
        if (onSave != other.onSave) return false
        if (onClose != other.onClose) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null subtitle contributes 0; for example, a title hash of 5 and a null subtitle give
        // 31*5+0 = 155 before the callbacks are mixed in.
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + onToggle.hashCode()
        result = 31 * result + onRetry.hashCode()
        result = 31 * result + onRefresh.hashCode()
        result = 31 * result + onBack.hashCode()
        result = 31 * result + onSettings.hashCode()
        result = 31 * result + onSave.hashCode()
        result = 31 * result + onClose.hashCode()
        return result
    }
}
