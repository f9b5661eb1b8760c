/*
 * Whether the customer may start an interaction (CustomerAllowed) or has been banned by a
 * consultant (CustomerBanned).
 */
package com.zennotor.vcc.android.components.interaction.customerban.model

sealed class CustomerBanStatus

object CustomerAllowed : CustomerBanStatus()

object CustomerBanned : CustomerBanStatus()
