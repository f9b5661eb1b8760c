/*
 * The unread messages that UnreadMessagesRemoteDataSource returns. No caller reads a field of it
 * yet, so none is declared.
 */
package com.sc.core_model.entities

class UnreadMessagesEntity
