/*
 * Carries an app key and the event lists that PageState's constructor reads.
 */
package com.sc.analytics.model

class PageConfig {
    var appKey: String? = null
    var events: EventContent? = null
}
