/*
 * Holds an id, a status flag and message text, all nullable.
 */
package com.sc.core_model.entities

class GLMessageEntity(
    val id: String?,
    val status: Boolean?,
    val message: String?
)
