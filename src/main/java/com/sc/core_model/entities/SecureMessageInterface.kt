/*
 * Exposes a list of message details and an optional page number.
 */
package com.sc.core_model.entities

/**
 * Interface to be implemented by Entity classes with Messages
 *
 * */
interface SecureMessageInterface {
    val messages:List<MessageDetailEntity>
    val pageNumber: Int?
}
