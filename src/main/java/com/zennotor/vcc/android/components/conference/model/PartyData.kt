/*
 * Immutable value holding a party's optional public id, display name and role.
 */
package com.zennotor.vcc.android.components.conference.model

import com.zennotor.vcc.android.rest.PartyRole

data class PartyData(val partyPublicId: String?,  val displayName: String?, val role: PartyRole)
