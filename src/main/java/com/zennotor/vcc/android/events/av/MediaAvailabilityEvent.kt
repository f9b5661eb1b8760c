/*
 * Carries a service type with a flag marking it available or unavailable, compared by value.
 */
package com.zennotor.vcc.android.events.av

import com.zennotor.vcc.android.business.ServicesType

data class MediaAvailabilityEvent(
  val serviceType: ServicesType,
  val available: Boolean
)
