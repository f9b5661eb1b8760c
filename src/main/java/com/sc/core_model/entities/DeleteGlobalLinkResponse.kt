/*
 * Carries an id, a boolean outcome and a message from deleting something.
 */
package com.sc.core_model.entities

data class DeleteGlobalLinkResponse(
    val id: String,
    val status: Boolean,
    val message: String
)
