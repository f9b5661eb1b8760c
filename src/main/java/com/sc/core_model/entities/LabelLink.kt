/*
 * Holds four optional text fields with hand-written value semantics: equals, hashCode and toString
 * each cover every field in declaration order, so any new field must be added to all three.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class LabelLink(
    val icon: String?,
    val description: String?,
    val headerText: String?,
    val contentText: String?,
) {
    override fun equals(other: Any?): Boolean {
        // The same instance matches at once; otherwise fields are compared in order, and the first
        // mismatch returns false.
        if (this === other) return true
        if (other !is LabelLink) return false
        if (icon != other.icon) return false
        if (description != other.description) return false
        if (headerText != other.headerText) return false
        if (contentText != other.contentText) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0, so an instance whose fields are all null hashes to 0.
        var result = icon.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + headerText.hashCode()
        result = 31 * result + contentText.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder(StringLookup.get(36425)).append(icon).append(StringLookup.get(36426))
            .append(description).append(StringLookup.get(36427))
            .append(headerText).append(StringLookup.get(36428)).append(contentText).append(StringLookup.get(36429))
            .toString()
    }
}
