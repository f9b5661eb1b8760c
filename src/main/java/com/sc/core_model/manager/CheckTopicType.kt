/*
 * What to do with an incoming notification: show it as a push or store it in the local database.
 */
package com.sc.core_model.manager

enum class CheckTopicType {
    PUSH,
    ADD_TO_DB
}
