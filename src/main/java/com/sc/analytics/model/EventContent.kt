/*
 * Groups operation and navigation event lists; both stay null until assigned.
 */
package com.sc.analytics.model

import java.util.ArrayList

class EventContent {
    var operation: ArrayList<EventsObject>? = null
    var navigation: ArrayList<EventsObject>? = null
}
