/*
 * Event carrying the identifier of a ban issued to the customer.
 */
package com.zennotor.vcc.android.components.interaction.customerban.model

data class CustomerBanEvent(val banId: String)
