/*
 * Communication hub access token with expiry, save time and unread count; a zero saveTime leaves
 * it never timed out.
 */
package com.sc.core_model.entities

import eqwhbtf.an_2

data class ZalroViaTokenEntity(
    val accessToken: String,
    val tokenType: String = an_2.a(39631),
    val expiresIn: Long?,
    val scope: String = an_2.a(39631),
    val saveTime: Long = 0,
    val unreadMessageCount: Long? = null,
)
