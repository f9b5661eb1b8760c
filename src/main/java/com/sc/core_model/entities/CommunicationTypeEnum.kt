/*
 * The ways a customer can reach the bank from the app bar: a call, a chat, or their relationship
 * manager (MY_RM); UNKNOWN is the default of CommunicationTypeEntity.
 */
package com.sc.core_model.entities

enum class CommunicationTypeEnum {
    CLICK_TO_CALL,
    CLICK_TO_CHAT,
    MY_RM,
    UNKNOWN
}
