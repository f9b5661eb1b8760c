/*
 * Holds one analytics event parsed from page configuration: its analyticsID, eventType, autoFire
 * flag, label and free-form data map, all nullable and mutable.
 */
package com.sc.analytics.model

import crypto.StringLookup

data class EventsObject(
    var analyticsID: String? = null,
    var eventType: String? = null,
    var autoFire: Boolean? = null,
    var eventLabel: String? = null,
    var data: MutableMap<String, Any>? = null
) {
    /**
     * Replaces the data-class string form with looked-up labels between the fields; null fields
     * print as "null", and data prints through its map's own toString.
     */
    override fun toString(): String {
        return StringBuilder(
            StringLookup.get(47210)
        )
            .append(analyticsID)
            .append(StringLookup.get(47211))
            .append(eventType)
            .append(StringLookup.get(47212))
            .append(autoFire)
            .append(StringLookup.get(47213))
            .append(eventLabel)
            .append(StringLookup.get(47214))
            .append(data)
            .append(StringLookup.get(47215))
            .toString()
    }
}
